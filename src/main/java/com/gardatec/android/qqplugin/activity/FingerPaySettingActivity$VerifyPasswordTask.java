package com.gardatec.android.qqplugin.activity;

/**
 * Confirm: the typed password goes out with the verify request (mode 2), which opens finger pay.
 */
class FingerPaySettingActivity$VerifyPasswordTask implements Runnable {
	final FingerPaySettingActivity activity;

	FingerPaySettingActivity$VerifyPasswordTask(FingerPaySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.addTraceData("fingerprint.password.", "confirm");
		activity.sendVerifyRequest();
	}
}
