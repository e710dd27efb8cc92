/*
 * Handles the go choice of the condition-error dialog: it always sends a condition.error.go
 * report, then opens BindCardActivity with the IsShiMing extra set to true.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ConditionErrorGoListener implements DialogInterface.OnClickListener {
	private PayResponseHandler2 callback;

	ConditionErrorGoListener(PayResponseHandler2 payResponseHandler2) {
		this.callback = payResponseHandler2;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		TenpayReporter.addReport(this.callback.activity.uin, this.callback.activity.getReportType(),
				"condition.error.go", this.callback.activity.sessionId, this.callback.activity.source,
				this.callback.activity.payMethod, this.callback.activity.billType, this.callback.activity.channelId,
				this.callback.activity.reportReceiver);
		Intent intent = new Intent(this.callback.activity, BindCardActivity.class);
		intent.putExtra("IsShiMing", true);
		// Started for a result rather than plainly, so the outcome comes back to the activity's
		// onActivityResult under PayActivity3.REQUEST_REAL_NAME.
		this.callback.activity.startActivityForResult(intent, PayActivity3.REQUEST_REAL_NAME);
	}
}
