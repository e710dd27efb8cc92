/*
 * Cancel button of the pending-result dialog: it dismisses the dialog and records
 * pay.hold-up.cancel, and sends no query request.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.PayStatReporter;

class NfcPayActivity$13$3 implements DialogInterface.OnClickListener {
	final NfcPayActivity$13 owner;

	NfcPayActivity$13$3(final NfcPayActivity$13 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		//记录，在结果未知页面点击“取消”
		PayStatReporter.reportEvent(owner.activity.mUin, owner.activity.getProcessType(), "pay.hold-up.cancel", owner.activity.mPayTokenId, owner.activity.mTotalFee, owner.activity.mPassFlag, owner.activity.mComeFrom, owner.activity.mAppInfo, owner.activity.mCallbackReceiver);
	}
}
