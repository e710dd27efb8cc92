/*
 * Handles a retry button by dismissing the dialog, after reporting "pwd.error.retry" with the
 * activity's payment fields unless the activity is in Midas mode.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.DelayMonitorReporter;

class PayActivity$10$5 implements DialogInterface.OnClickListener {
	final PayActivity$10 outer;

	PayActivity$10$5(PayActivity$10 outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!outer.activity.mIsMidas) {
			DelayMonitorReporter.report(outer.activity.mUin, outer.activity.getProcessType(), "pwd.error.retry", outer.activity.mPayTokenId,
					outer.activity.mTotalFee, outer.activity.mPassFlag, outer.activity.mComeFrom, outer.activity.mAppInfo);
		}
		// Nothing is resubmitted here; the user goes back to the existing screen.
		dialog.dismiss();
	}
}
