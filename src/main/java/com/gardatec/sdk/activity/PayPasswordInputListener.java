/*
 * Runs on each pay password change: logs key presses, and submits once six characters are entered
 * in verify mode 0.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.view.OnPasswdInputListener;

final class PayPasswordInputListener implements OnPasswdInputListener {
	final PayActivity activity;
	
	PayPasswordInputListener(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPasswdInput() {
		int length = activity.payPasswordEdit.getInputText().length();
		
		// Logs only when passwordKeys has exactly six entries and the length grew; going from 2 to
		// 3 characters reports "303", and deletions report nothing.
		if (activity.passwordKeys != null && activity.passwordKeys.size() == 6) {
			// 按键统计
			if (length >= 1 && length <= 6) {
				if (activity.lastInputLength < length) {
					activity.reportKeyPress("30" + length);
				}
			}
		}
		if (length > 5 && activity.verifyMode == 0) {
			activity.submitPassword();
			activity.reportSmallPayEvent("smallpay.pwd.go");
		}
		// Updated on every call so the next call can tell growth from deletion.
		activity.lastInputLength = length;
	}
	
}
