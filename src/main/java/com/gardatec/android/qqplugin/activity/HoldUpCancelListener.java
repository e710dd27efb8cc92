/*
 * Handles the cancel choice of the hold-up dialog shown for retcode 66202015: it dismisses the
 * dialog first, then sends a pay.hold-up.cancel report, and changes no other state.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class HoldUpCancelListener implements DialogInterface.OnClickListener {
	private PayResponseHandler2 callback;

	HoldUpCancelListener(PayResponseHandler2 payResponseHandler2) {
		this.callback = payResponseHandler2;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		TenpayReporter.addReport(this.callback.activity.uin, this.callback.activity.getReportType(),
				"pay.hold-up.cancel", this.callback.activity.sessionId, this.callback.activity.source,
				this.callback.activity.payMethod, this.callback.activity.billType, this.callback.activity.channelId,
				this.callback.activity.reportReceiver);
	}
}
