/*
 * Button for accounts that can pay but are not yet verified by real name: it records
 * condition.error.go and opens BindBankActivity with IsShiMing set to true.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.PayStatReporter;

class NfcPayActivity$13$4 implements DialogInterface.OnClickListener {
	final NfcPayActivity$13 owner;

	NfcPayActivity$13$4(final NfcPayActivity$13 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//记录，支持付款但用户未实名认证，再点此按钮去实名认证
		PayStatReporter.reportEvent(owner.activity.mUin, owner.activity.getProcessType(), "condition.error.go", owner.activity.mPayTokenId, owner.activity.mTotalFee, owner.activity.mPassFlag, owner.activity.mComeFrom, owner.activity.mAppInfo, owner.activity.mCallbackReceiver);
		//对于支持付款但用户未实名认证的账户，跳转到实名认证页面
		Intent intent = new Intent(owner.activity, BindBankActivity.class);
		intent.putExtra("IsShiMing", true);
		// Started for a result with ShiMing_RESULT_CODE, so the activity's result handling can
		// tell this return apart from other launched screens.
		owner.activity.startActivityForResult(intent, NfcPayActivity.ShiMing_RESULT_CODE);
	}
}
