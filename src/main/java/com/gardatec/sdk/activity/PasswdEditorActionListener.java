/*
 * Handles Enter on the password field. The key is always consumed, but the password is submitted
 * only when it has at least six characters; other actions return false.
 */
package com.gardatec.sdk.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class PasswdEditorActionListener implements TextView.OnEditorActionListener {
	final DepositActivity activity;

	PasswdEditorActionListener(DepositActivity act) {
		activity = act;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			if (activity.getPasswdText().length() > 5) activity.submitPasswd();
			return true;
		}
		return false;
	}
}
