/*
 * On any focus change, if the password input now has focus, posts a task through the page handler
 * to show the keyboard.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {
	final BindBaseActivity page;

	FocusChangeListener(BindBaseActivity page) {
		this.page = page;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (page.passwordInput.isFocused())
			page.handler.post(new ShowKeyboardTask(this));
	}
}
