/*
 * On dismissal of a result dialog, sends a success report chosen by the activity's flow code and
 * pwdVerify, sets RESULT_OK, and finishes the activity. The report and the result depend on
 * hasResult. It reads appId, tokenId, totalFee and the three report fields straight from the
 * activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ResultDismissListener implements DialogInterface.OnDismissListener {
	private BindCardActivity activity;
	
	ResultDismissListener(BindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (this.activity.hasResult) {
			// Flow code 134 reports extra.registerbind.ok, and 133 reports pwdbind or nopwdbind
			// depending on pwdVerify. Any other code sends no report but still sets RESULT_OK.
			if (134 == activity.getFlowCode()) {
				TenpayReporter.addReport(this.activity.appId, 134,
						"extra.registerbind.ok", this.activity.tokenId,
						this.activity.totalFee, this.activity.reportField1, this.activity.reportField2,
						this.activity.reportField3);
			} else if (133 == activity.getFlowCode()) {
				if (this.activity.pwdVerify) {
					TenpayReporter.addReport(this.activity.appId, 133,
							"extra.pwdbind.ok", this.activity.tokenId,
							this.activity.totalFee, this.activity.reportField1, this.activity.reportField2,
							this.activity.reportField3);
				} else {
					TenpayReporter.addReport(this.activity.appId, 133,
							"extra.nopwdbind.ok", this.activity.tokenId,
							this.activity.totalFee, this.activity.reportField1,
							this.activity.reportField2, this.activity.reportField3);
				}
			}
			this.activity.setResult(Activity.RESULT_OK);
		}
		// Reached even when hasResult is false, so the activity finishes without any result being
		// set.
		this.activity.finish();
	}
}
