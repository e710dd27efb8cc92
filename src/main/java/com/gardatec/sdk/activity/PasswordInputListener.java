/*
 * Once the custom password field holds six or more characters, reports "check.psw.go" and starts
 * verification; shorter input does nothing.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.view.OnPasswdInputListener;

final class PasswordInputListener implements OnPasswdInputListener {
	final PassVerifyActivity activity;
	
	PasswordInputListener(PassVerifyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPasswdInput() {
		if (activity.passwordEdit.getInputText().length() > 5) {
			activity.reportEvent("check.psw.go");
			activity.verifyPassword();
		}
	}
	
}
