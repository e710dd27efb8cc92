/*
 * Dialog handler that only reports identify.index.close with the activity's session, order and
 * extra values; it changes no state.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.StatReporter;

final class FingerCloseConfirmListener implements DialogInterface.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerCloseConfirmListener(FingerPaySettingActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Same rule as the bind-bank handler: 134 when mBusiType is 0, otherwise 133.
		int logType = 133;
		if (activity.mBusiType == 0) {
			logType = 134;
		}

		StatReporter.report(activity.mSessionId, activity.mOrderId, logType, "identify.index.close",
				activity.mExtra1, activity.mExtra2, activity.mExtra4, activity.mExtra5);
	}
}
