/*
 * Makes the page's keyboard view visible and sets the password input as its target edit text.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class ShowKeyboardTask implements Runnable {
	private FocusChangeListener owner;

	ShowKeyboardTask(FocusChangeListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.page.keyboardView.setVisibility(View.VISIBLE);
		owner.page.keyboardView.setInputEditText(owner.page.passwordInput);
	}
}
