package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.huawei.securitymgr.HwFingerprintAuth;

/**
 * The add-finger button opens the system's fingerprint enrolment.
 */
class FingerPaySettingActivity$6 implements View.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerPaySettingActivity$6(FingerPaySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addTraceData("fingerprint.add.", "go");
		HwFingerprintAuth.startRigesterFinger(activity);
	}
}
