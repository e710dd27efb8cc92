/*
 * Handles the fingerprint dialog's cancel button. It sends a cancel report built from the
 * activity's report fields, then ends fingerprint verification with a false result through
 * BasePayActivity.finishFingerprintVerify.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
 * Fingerprint 取消按钮Listener
 */
final class FingerprintCancelClickListener implements DialogInterface.OnClickListener {
	
	private BasePayActivity activity;

	FingerprintCancelClickListener(BasePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
			
		TenpayReporter.buildReport(activity.reportSession, 
				activity.getReportScene(), "fingerprint.vertification-pay.cancel", 
				activity.reportSubject, activity.reportToken, activity.reportType, activity.reportSource, activity.reportTarget, activity.reportExtra);

		BasePayActivity.finishFingerprintVerify(activity, false);
	}
	
}
