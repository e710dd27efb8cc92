package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * OK on the phone-number notice.
 */
class FingerPaySettingActivity$PhoneNoticeListener implements DialogInterface.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerPaySettingActivity$PhoneNoticeListener(FingerPaySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (activity.phoneTraceEnabled) {
			activity.addTraceData("fingerprint.phone-error.", "ok");
		}
	}
}
