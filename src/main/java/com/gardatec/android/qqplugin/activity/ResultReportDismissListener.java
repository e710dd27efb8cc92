/*
 * Performs the same dismissal handling as ResultDismissListener, but reaches the activity through
 * a ServerResponseTask instead of holding it directly. It is created on the bind-success path of
 * that task. On dismissal it may send a report chosen by flow code and pwdVerify, sets RESULT_OK
 * when hasResult is set, and always finishes the activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ResultReportDismissListener implements DialogInterface.OnDismissListener {
	private ServerResponseTask parent;

	ResultReportDismissListener(ServerResponseTask activity) {
		this.parent = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (parent.activity.hasResult) {
			// Flow code 134 reports registerbind, and 133 reports pwdbind or nopwdbind by
			// pwdVerify. Any other code sends no report but still sets RESULT_OK.
			if (134 == parent.activity.getFlowCode()) {
				TenpayReporter.addReport(parent.activity.appId, 134,
						"extra.registerbind.ok", parent.activity.tokenId,
						parent.activity.totalFee, parent.activity.reportField1, parent.activity.reportField2,
						parent.activity.reportField3);
			} else if (133 == parent.activity.getFlowCode()) {
				if (parent.activity.pwdVerify) {
					TenpayReporter.addReport(parent.activity.appId, 133,
							"extra.pwdbind.ok", parent.activity.tokenId,
							parent.activity.totalFee, parent.activity.reportField1, parent.activity.reportField2,
							parent.activity.reportField3);
				} else {
					TenpayReporter.addReport(parent.activity.appId, 133,
							"extra.nopwdbind.ok", parent.activity.tokenId,
							parent.activity.totalFee, parent.activity.reportField1,
							parent.activity.reportField2, parent.activity.reportField3);
				}
			}
			parent.activity.setResult(Activity.RESULT_OK);
		}
		// Runs whether or not hasResult is set, so dismissal always closes the activity.
		parent.activity.finish();
	}
}
