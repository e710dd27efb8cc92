package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * Cancel on the fingerprint dialog: identification stops and the switch goes back off.
 */
class FingerPaySettingActivity$FingerprintCancelListener implements DialogInterface.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerPaySettingActivity$FingerprintCancelListener(FingerPaySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.addTraceData("fingerprint.verification.", "cancel");
		activity.authPending = false;
		activity.releaseIdentify();
		activity.setSwitchChecked(false);
		activity.verifyDialog = null;
		dialog.dismiss();
	}
}
