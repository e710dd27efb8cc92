/*
 * Handles a dialog button press by reporting the "condition.error.go" event with payment fields
 * read from the enclosing activity, then opening BindBankActivity with IsShiMing set to true.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.DelayMonitorReporter;

class PayActivity$10$2 implements DialogInterface.OnClickListener {
	final PayActivity$10 outer;

	PayActivity$10$2(PayActivity$10 outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DelayMonitorReporter.report(outer.activity.mUin, outer.activity.getProcessType(), "condition.error.go", outer.activity.mPayTokenId,
				outer.activity.mTotalFee, outer.activity.mPassFlag, outer.activity.mComeFrom, outer.activity.mAppInfo);
		Intent intent = new Intent(outer.activity, BindBankActivity.class);
		intent.putExtra("IsShiMing", true);
		// Because this uses startActivityForResult, Android hands BindBankActivity's result back
		// to this activity, tagged with ShiMing_RESULT_CODE.
		outer.activity.startActivityForResult(intent, PayActivity.ShiMing_RESULT_CODE);
	}
}
