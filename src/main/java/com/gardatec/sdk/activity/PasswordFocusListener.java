/*
 * While the password field holds focus, posts FocusRefreshTask to show and attach the custom
 * keyboard.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class PasswordFocusListener implements View.OnFocusChangeListener {
	final PassVerifyActivity activity;
	
	PasswordFocusListener(PassVerifyActivity activity) {
		this.activity = activity;
	}
	
	public void onFocusChange(View v, boolean hasFocus) {
		// Reads the field's own focus state rather than the hasFocus argument.
		if (activity.passwordEdit.isFocused() == true) {
			activity.passwordEdit.post(new FocusRefreshTask(this));
		}
	}
	
}
