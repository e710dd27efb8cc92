/*
 * Dialog handler that opens BindBankActivity for a result, flagged as coming from the finger-pay
 * setting screen, and reports the identify.index.go event.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.sdk.util.StatReporter;

final class FingerBindBankListener implements DialogInterface.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerBindBankListener(FingerPaySettingActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, BindBankActivity.class);
		intent.putExtra("from_finger_pay_setting", true);
		activity.startActivityForResult(intent, FingerPaySettingActivity.REQUEST_CODE_PASS_SETUP);
		// The log type is 134 when mBusiType is 0 and 133 for any other business type.
		int logType = 133;
		if (activity.mBusiType == 0) {
			logType = 134;
		}
		StatReporter.report(activity.mSessionId, activity.mOrderId, logType, "identify.index.go",
				activity.mExtra1, activity.mExtra2, activity.mExtra4, activity.mExtra5);
	}
}
