package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * Cancel on the close question: finger pay stays open.
 */
class FingerPaySettingActivity$CloseCancelListener implements DialogInterface.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerPaySettingActivity$CloseCancelListener(FingerPaySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.addTraceData("fingerprint.close.", "cancel");
		activity.setSwitchChecked(true);
	}
}
