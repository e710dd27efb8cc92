/*
 * Handles the retry choice of the wrong-password dialog for retcode 28010403: a pwd.error.retry
 * report is sent only when password skipping is off, and the dialog is then dismissed, the
 * password field having been cleared before it was shown.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class PwdErrorRetryListener implements DialogInterface.OnClickListener {
	private PayResponseHandler2 callback;

	PwdErrorRetryListener(PayResponseHandler2 payResponseHandler2) {
		this.callback = payResponseHandler2;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		if (!this.callback.activity.pwdSkipAllowed) {
			TenpayReporter.addReport(this.callback.activity.uin, this.callback.activity.getReportType(),
					"pwd.error.retry", this.callback.activity.sessionId, this.callback.activity.source,
					this.callback.activity.payMethod, this.callback.activity.billType, this.callback.activity.channelId,
					this.callback.activity.reportReceiver);
		}
		// Dismissal runs in both cases so the password can be typed again.
		dialogInterface.dismiss();
	}
}
