/*
 * Password-error dialog handler. It dismisses the dialog, then reports pwd.error.go with the
 * session, order and extra values. Unlike the bind and close handlers, it takes the log type from
 * mLogType.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.StatReporter;

final class PwdErrorDismissListener implements DialogInterface.OnClickListener {
	final FingerPaySettingActivity activity;

	PwdErrorDismissListener(FingerPaySettingActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		StatReporter.report(activity.mSessionId, activity.mOrderId, activity.mLogType, "pwd.error.go",
				activity.mExtra1, activity.mExtra2, activity.mExtra4, activity.mExtra5);
	}
}
