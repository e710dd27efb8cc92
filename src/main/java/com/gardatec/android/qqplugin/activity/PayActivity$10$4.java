/*
 * Handles a dialog button press by reporting an event and then opening BindBankActivity with
 * forget_pass set, passing the token id and pass flag taken from the activity's pay-gate JSON. In
 * Midas mode it reports one of four short event keys, chosen by the selected pay type and the
 * window style. Otherwise it sends the full "pwd.error.forgot" report.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.DelayMonitorReporter;

class PayActivity$10$4 implements DialogInterface.OnClickListener {
	final PayActivity$10 outer;

	PayActivity$10$4(PayActivity$10 outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// For example, mSelectedPayType 0 with mWindowStyle 1 reports "tenpay.yuebig.skippwd", and
		// any nonzero pay type takes the kj branch.
		if (outer.activity.mIsMidas) {
			if (outer.activity.mSelectedPayType == 0) {
				if (outer.activity.mWindowStyle == 0) {
					DelayMonitorReporter.report(outer.activity.getProcessType(), "tenpay.yue.skippwd");
				} else {
					DelayMonitorReporter.report(outer.activity.getProcessType(), "tenpay.yuebig.skippwd");
				}
			} else {
				if (outer.activity.mWindowStyle == 0) {
					DelayMonitorReporter.report(outer.activity.getProcessType(), "tenpay.kj.skippwd");
				} else {
					DelayMonitorReporter.report(outer.activity.getProcessType(), "tenpay.kjbig.skippwd");
				}
			}
		} else {
			DelayMonitorReporter.report(outer.activity.mUin, outer.activity.getProcessType(), "pwd.error.forgot", outer.activity.mPayTokenId,
					outer.activity.mTotalFee, outer.activity.mPassFlag, outer.activity.mComeFrom, outer.activity.mAppInfo);
		}
		Intent intent = new Intent(outer.activity, BindBankActivity.class);
		// optString and optInt return defaults instead of throwing when a key is absent, so the
		// activity still starts.
		intent.putExtra("token_id", outer.activity.mPayGateObj.optString("token_id"));
		intent.putExtra("forget_pass", true);
		intent.putExtra("pass_flag", outer.activity.mPayGateObj.optInt("pass_flag"));
		// This is a plain startActivity call, so no result comes back to this activity.
		outer.activity.startActivity(intent);
	}
}
