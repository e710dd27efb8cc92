package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.huawei.securitymgr.HwFingerprintAuth;

/**
 * The add-finger button opens the system's fingerprint enrolment.
 */
class FingerPaySettingActivity$AddFingerClickListener implements View.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerPaySettingActivity$AddFingerClickListener(FingerPaySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addTraceData("fingerprint.add.", "go");
		HwFingerprintAuth.startRigesterFinger(activity);
	}
}
