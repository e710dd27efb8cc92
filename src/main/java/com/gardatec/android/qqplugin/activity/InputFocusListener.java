/*
 * Focus listener for the unbind screen that, while the password input is focused, schedules
 * FocusDelayRunnable2 300 ms later.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class InputFocusListener implements View.OnFocusChangeListener {
	UnbindPwdActivity activity;
	
	InputFocusListener(UnbindPwdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if( activity.passwdInput.isFocused() ) {
			activity.handler.postDelayed(new FocusDelayRunnable2(this), 300);
		}
	}	
}
