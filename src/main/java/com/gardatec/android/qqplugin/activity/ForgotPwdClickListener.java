/*
 * Handles the forgot-password choice of the wrong-password dialog shown for retcode 28010403: it
 * logs an event that depends on whether password skipping is allowed, then opens FindPswActivity
 * with the page's token and password flag.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ForgotPwdClickListener implements DialogInterface.OnClickListener {
	private PayResponseHandler2 callback;

	ForgotPwdClickListener(PayResponseHandler2 payResponseHandler2) {
		this.callback = payResponseHandler2;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// With skipping allowed one report line is chosen: accountType 0 gives the yue names and
		// any other accountType the kj names, amountType 0 the plain name and 1 the big one;
		// accountType 2 with amountType 1 logs tenpay.kjbig.skippwd, and any other amountType logs
		// nothing.
		if (this.callback.activity.pwdSkipAllowed) {
			if (this.callback.activity.accountType == 0) {
				if (this.callback.activity.amountType == 0) {
					TenpayReporter.addLine(this.callback.activity.getReportType(), "tenpay.yue.skippwd");
				} else if (this.callback.activity.amountType == 1) {
					TenpayReporter.addLine(this.callback.activity.getReportType(), "tenpay.yuebig.skippwd");
				}
			} else if (this.callback.activity.amountType == 0) {
				TenpayReporter.addLine(this.callback.activity.getReportType(), "tenpay.kj.skippwd");
			} else if (this.callback.activity.amountType == 1) {
				TenpayReporter.addLine(this.callback.activity.getReportType(), "tenpay.kjbig.skippwd");
			}
		} else {
			// Without skipping, a full pwd.error.forgot report with the session fields is sent
			// instead.
			TenpayReporter.addReport(this.callback.activity.uin, this.callback.activity.getReportType(),
					"pwd.error.forgot", this.callback.activity.sessionId, this.callback.activity.source,
					this.callback.activity.payMethod, this.callback.activity.billType, this.callback.activity.channelId,
					this.callback.activity.reportReceiver);
		}
		// Started plainly, not for a result; optString and optInt give an empty string or 0 when
		// pageInfo lacks token_id or pass_flag.
		Intent intent = new Intent(this.callback.activity, FindPswActivity.class);
		intent.putExtra("token_id", this.callback.activity.pageInfo.optString("token_id"));
		intent.putExtra("forget_pass", true);
		intent.putExtra("pass_flag", this.callback.activity.pageInfo.optInt("pass_flag"));
		this.callback.activity.startActivity(intent);
	}
}
