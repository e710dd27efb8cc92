/*
 * Makes the custom keyboard visible and binds it to DepositActivity's password input; it is posted
 * from PasswdFocusListener when that input has focus.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class ShowPasswdInputRunnable implements Runnable {
	final PasswdFocusListener listener;

	ShowPasswdInputRunnable(PasswdFocusListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.mKeyboard.setVisibility(View.VISIBLE);
		listener.activity.mKeyboard.setInputEditText(listener.activity.mPasswdInput);
	}
}
