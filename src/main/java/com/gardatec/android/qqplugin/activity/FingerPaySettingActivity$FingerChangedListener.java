package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * OK on the "finger or certificate changed" notice: finger pay is taken as closed on this device.
 */
class FingerPaySettingActivity$FingerChangedListener implements DialogInterface.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerPaySettingActivity$FingerChangedListener(FingerPaySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.clearFingerOpenState();
		activity.setSwitchChecked(false);
	}
}
