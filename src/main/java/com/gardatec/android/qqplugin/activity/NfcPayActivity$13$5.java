/*
 * Close button for the unverified-account dialog: it records condition.error.close only outside
 * the Midas flow, then dismisses the dialog in both cases.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.PayStatReporter;

class NfcPayActivity$13$5 implements DialogInterface.OnClickListener {
	final NfcPayActivity$13 owner;

	NfcPayActivity$13$5(final NfcPayActivity$13 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//记录，支持付款但用户未实名认证，再点此按钮关闭
		if(!owner.activity.mIsMidas){
			PayStatReporter.reportEvent(owner.activity.mUin, owner.activity.getProcessType(), "condition.error.close", owner.activity.mPayTokenId, owner.activity.mTotalFee, owner.activity.mPassFlag, owner.activity.mComeFrom, owner.activity.mAppInfo, owner.activity.mCallbackReceiver);
		}
		
		// Dismissal happens after the optional report, so Midas users close the dialog without any
		// event.
		dialog.dismiss();
	}
}
