/*
 * Dialog handler that reports the phone-error go event only while mPhoneError is set; otherwise
 * the click does nothing.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class FingerPhoneErrorListener implements DialogInterface.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerPhoneErrorListener(FingerPaySettingActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.mPhoneError) {
			activity.reportEvent("fingerprint.phone-error.", "go");
		}
	}
}
