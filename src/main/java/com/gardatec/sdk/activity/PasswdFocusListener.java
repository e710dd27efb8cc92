/*
 * On any focus change, if the password input holds focus and a handler exists, posts
 * ShowPasswdInputRunnable to attach the custom keyboard to that input.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class PasswdFocusListener implements View.OnFocusChangeListener {
	final DepositActivity activity;

	PasswdFocusListener(DepositActivity act) {
		activity = act;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (activity.mPasswdInput.isFocused() && activity.mHandler != null) {
			activity.mHandler.post(new ShowPasswdInputRunnable(this));
		}
	}
}
