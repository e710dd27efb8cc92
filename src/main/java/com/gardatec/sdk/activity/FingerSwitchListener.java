/*
 * Reacts to the finger-pay switch. Turning it on reports a click and then takes one path. With
 * mHasError set it shows the phone error; without mNeedBindCard it shows the open confirmation;
 * both of these paths also close finger pay for the order. Otherwise it starts the soter process.
 * Turning the switch off shows the close dialog.
 */
package com.gardatec.sdk.activity;

import android.widget.CompoundButton;

import com.gardatec.enter.ApiFinger;
import com.gardatec.sdk.util.SdkLog;

final class FingerSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final FingerPaySettingActivity activity;

	FingerSwitchListener(FingerPaySettingActivity act) {
		activity = act;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SdkLog.logInfo("switch button check status change");
		if (isChecked) {
			activity.reportEvent("fingerprint.open.", "click");
			if (activity.mHasError) {
				activity.showPhoneError();
				ApiFinger fapi = new ApiFinger();
				fapi.closeFingerPay(activity.mContext, activity.mOrderId);
			} else if (!activity.mNeedBindCard) {
				activity.showOpenConfirm();
				ApiFinger fapi = new ApiFinger();
				fapi.closeFingerPay(activity.mContext, activity.mOrderId);
			} else {
				activity.startSoterProcess();
			}
		} else {
			activity.showCloseDialog();
		}
	}
}
