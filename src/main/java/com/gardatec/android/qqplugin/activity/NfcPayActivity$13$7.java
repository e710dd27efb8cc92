/*
 * Retry button of the wrong-password dialog: it records pwd.error.retry outside the Midas flow and
 * dismisses the dialog, while Midas users get no event.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.PayStatReporter;

class NfcPayActivity$13$7 implements DialogInterface.OnClickListener {
	final NfcPayActivity$13 owner;

	NfcPayActivity$13$7(final NfcPayActivity$13 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//记录，支付密码输入错误，点击“重试”
		if(!owner.activity.mIsMidas){
			PayStatReporter.reportEvent(owner.activity.mUin, owner.activity.getProcessType(), "pwd.error.retry", owner.activity.mPayTokenId, owner.activity.mTotalFee, owner.activity.mPassFlag, owner.activity.mComeFrom, owner.activity.mAppInfo, owner.activity.mCallbackReceiver);
		}
		
		// Dismissal runs in both flows, after the optional report.
		dialog.dismiss();
	}
}
