/*
 * Submits the password when the input view signals entry and the text is at least six characters
 * long; shorter input is ignored.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.view.OnPasswdInputListener;

final class PasswdInputCompleteListener implements OnPasswdInputListener {
	final DepositActivity activity;

	PasswdInputCompleteListener(DepositActivity act) {
		activity = act;
	}

	@Override
	public void onPasswdInput() {
		if (activity.mPasswdInput.getInputText().length() > 5) activity.submitPasswd();
	}
}
