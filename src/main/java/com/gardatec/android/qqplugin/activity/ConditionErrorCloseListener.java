/*
 * Handles the close choice of the condition-error dialog that PayResponseHandler2 shows for
 * retcode 66209020: a condition.error.close report is sent only when password skipping is off, and
 * the dialog is then dismissed.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ConditionErrorCloseListener implements DialogInterface.OnClickListener {
	private PayResponseHandler2 callback;

	ConditionErrorCloseListener(PayResponseHandler2 payResponseHandler2) {
		this.callback = payResponseHandler2;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		if (!this.callback.activity.pwdSkipAllowed) {
			TenpayReporter.addReport(this.callback.activity.uin, this.callback.activity.getReportType(),
					"condition.error.close", this.callback.activity.sessionId, this.callback.activity.source,
					this.callback.activity.payMethod, this.callback.activity.billType,
					this.callback.activity.channelId, this.callback.activity.reportReceiver);
		}
		// Dismissal runs in both cases, so the pay page comes back whether or not a report was
		// made.
		dialogInterface.dismiss();
	}
}
