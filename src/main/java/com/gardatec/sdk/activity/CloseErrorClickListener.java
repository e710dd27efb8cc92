/*
 * Close button handler for an error dialog: logs a "condition.error.close" event unless the
 * activity's suppressCloseReport flag is set, then dismisses the dialog.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.StatReporter;

final class CloseErrorClickListener implements DialogInterface.OnClickListener {
	final PayActivity activity;
	
	CloseErrorClickListener(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!activity.suppressCloseReport) {
			StatReporter.report(activity.reportContext, activity.uin, activity.getReportType(), "condition.error.close", activity.tokenId, activity.source, activity.payChannel, activity.merchantId, activity.orderNo);
		}
		// The dialog is dismissed whether or not the event was reported.
		dialog.dismiss();
	}
	
}
