package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.dialog.OnConfirmListener;

/**
 * Six-digit field: once all six digits are in, the password is sent as if confirm were pressed.
 */
class FingerPaySettingActivity$SixDigitConfirmListener implements OnConfirmListener {
	final FingerPaySettingActivity activity;

	FingerPaySettingActivity$SixDigitConfirmListener(FingerPaySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		String input = activity.passwdEdit.getInputText();
		if (input != null && input.length() >= 6 && activity.mHandler != null) {
			activity.mHandler.post(new FingerPaySettingActivity$VerifyPasswordTask(activity));
		}
	}
}
