/*
 * Handles the change choice of the credit expiry dialog: it resets the activity's credit state
 * through PayActivity3.resetCreditState, dismisses creditDialog, then sends a delayed report.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class CreditChangeConfirmListener implements DialogInterface.OnClickListener {
	private PayResponseHandler2 callback;

	CreditChangeConfirmListener(PayResponseHandler2 payResponseHandler2) {
		this.callback = payResponseHandler2;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		PayActivity3.resetCreditState(this.callback.activity);
		this.callback.activity.creditDialog.dismiss();
		// Same arguments as CreditChangeCancelListener's report; only the event name differs,
		// which is what tells the two choices apart.
		TenpayReporter.addReportWithDelay(this.callback.activity.uin, 15, "creditdatechange.error.change",
				this.callback.activity.sessionId, this.callback.activity.source, this.callback.activity.billType,
				this.callback.activity.channelId, Integer.parseInt("66209040"), this.callback.activity.pwdSkipAllowed,
				this.callback.activity.reportReceiver);
	}
}
