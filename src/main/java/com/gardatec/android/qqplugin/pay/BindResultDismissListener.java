/*
 * Runs when the bind-success confirm dialog opened by ResponseTask closes. If resultOk is set, it
 * reports the completed bind for the current step and sets RESULT_OK. It finishes the activity in
 * every case.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class BindResultDismissListener implements DialogInterface.OnDismissListener {
	private ResponseTask parent;

	BindResultDismissListener(ResponseTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (this.parent.activity.resultOk) {
			// Step 134 reports a register bind. Step 133 reports a password or no-password bind,
			// depending on pwdVerify. Any other step reports nothing but still sets RESULT_OK.
			if (134 == this.parent.activity.currentStep()) {
				TenpayReporter.report(
						this.parent.activity.uin,
						134,
						"extra.registerbind.ok",
						this.parent.activity.orderId,
						this.parent.activity.totalFee,
						this.parent.activity.reportSource,
						this.parent.activity.reportScene,
						this.parent.activity.extraData);
			} else if (133 == this.parent.activity.currentStep()) {
				if (this.parent.activity.pwdVerify) {
					TenpayReporter.report(
							this.parent.activity.uin,
							133,
							"extra.pwdbind.ok",
							this.parent.activity.orderId,
							this.parent.activity.totalFee,
							this.parent.activity.reportSource,
							this.parent.activity.reportScene,
							this.parent.activity.extraData);
				} else {
					TenpayReporter.report(
							this.parent.activity.uin,
							133,
							"extra.nopwdbind.ok",
							this.parent.activity.orderId,
							this.parent.activity.totalFee,
							this.parent.activity.reportSource,
							this.parent.activity.reportScene,
							this.parent.activity.extraData);
				}
			}
			this.parent.activity.setResult(Activity.RESULT_OK);
		}
		// This also runs when resultOk is false, so the activity closes without setting a result
		// here.
		this.parent.activity.finish();
	}
}
