/*
 * Cancel handler for fingerprint verification. It reports verify-fail when mAuthDialogShown is set
 * and verification otherwise, then calls handleAuthCancel with false in both cases.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class FingerVerifyCancelListener implements DialogInterface.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerVerifyCancelListener(FingerPaySettingActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.mAuthDialogShown) {
			activity.reportEvent("fingerprint.verify-fail.", "cancel");
		} else {
			activity.reportEvent("fingerprint.verification.", "cancel");
		}

		FingerPaySettingActivity.handleAuthCancel(activity, false);
	}
}
