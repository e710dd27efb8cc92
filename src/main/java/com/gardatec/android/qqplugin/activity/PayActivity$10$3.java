/*
 * Handles a dialog button press that closes the dialog, first reporting "condition.error.close"
 * with the activity's payment fields unless the activity is in Midas mode.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.DelayMonitorReporter;

class PayActivity$10$3 implements DialogInterface.OnClickListener {
	final PayActivity$10 outer;

	PayActivity$10$3(PayActivity$10 outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// In Midas mode the report is skipped, but the dialog is still dismissed either way.
		if (!outer.activity.mIsMidas) {
			DelayMonitorReporter.report(outer.activity.mUin, outer.activity.getProcessType(), "condition.error.close", outer.activity.mPayTokenId,
					outer.activity.mTotalFee, outer.activity.mPassFlag, outer.activity.mComeFrom, outer.activity.mAppInfo);
		}
		dialog.dismiss();
	}
}
