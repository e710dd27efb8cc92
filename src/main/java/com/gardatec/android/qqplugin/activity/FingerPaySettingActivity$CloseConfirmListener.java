package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * OK on the close question: the close request (mode 3, signed with the stored cert) goes out.
 */
class FingerPaySettingActivity$CloseConfirmListener implements DialogInterface.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerPaySettingActivity$CloseConfirmListener(FingerPaySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.addTraceData("fingerprint.close.", "ok");
		activity.sendCertRequest();
	}
}
