/*
 * Handles the cancel choice of the credit expiry dialog built for retcode 66209040: it dismisses
 * the dialog held in creditDialog and sends a delayed creditdatechange.error.cancel report.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class CreditChangeCancelListener implements DialogInterface.OnClickListener {
	private PayResponseHandler2 callback;

	CreditChangeCancelListener(PayResponseHandler2 payResponseHandler2) {
		this.callback = payResponseHandler2;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// Dismisses through the stored creditDialog, not the DialogInterface argument, so that
		// field must already hold this dialog, which PayResponseHandler2 sets before show().
		this.callback.activity.creditDialog.dismiss();
		// Report type 15 and the retcode are passed directly here instead of going through
		// getReportType().
		TenpayReporter.addReportWithDelay(this.callback.activity.uin, 15, "creditdatechange.error.cancel",
				this.callback.activity.sessionId, this.callback.activity.source, this.callback.activity.billType,
				this.callback.activity.channelId, Integer.parseInt("66209040"), this.callback.activity.pwdSkipAllowed,
				this.callback.activity.reportReceiver);
	}
}
