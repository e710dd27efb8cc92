/*
 * Forgot-password button of the wrong-password dialog. It reports one event, then opens
 * BindBankActivity in forget-password mode with the token and pass flag taken from mPayGateObj.
 * The activity is not finished and no result is awaited.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.PayStatReporter;

class NfcPayActivity$13$6 implements DialogInterface.OnClickListener {
	final NfcPayActivity$13 owner;

	NfcPayActivity$13$6(final NfcPayActivity$13 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Midas picks the yue keys for mSelectedPayType 0 and the kj keys otherwise, with a big
		// variant for window style 1; other styles report nothing.
		if(owner.activity.mIsMidas){
			if(owner.activity.mSelectedPayType == 0){
				if(owner.activity.mWindowStyle == 0){
					PayStatReporter.reportMidasEvent(owner.activity.getProcessType(), "tenpay.yue.skippwd");
				}else if (owner.activity.mWindowStyle == 1) {
					PayStatReporter.reportMidasEvent(owner.activity.getProcessType(), "tenpay.yuebig.skippwd");
				}
			}else{
				if(owner.activity.mWindowStyle == 0){
					PayStatReporter.reportMidasEvent(owner.activity.getProcessType(), "tenpay.kj.skippwd");
				}else if(owner.activity.mWindowStyle == 1) {
					PayStatReporter.reportMidasEvent(owner.activity.getProcessType(), "tenpay.kjbig.skippwd");
				}
			}
		}else{
			//记录，支付密码输入错误，点击“忘记密码”
			PayStatReporter.reportEvent(owner.activity.mUin, owner.activity.getProcessType(), "pwd.error.forgot", owner.activity.mPayTokenId, owner.activity.mTotalFee, owner.activity.mPassFlag, owner.activity.mComeFrom, owner.activity.mAppInfo, owner.activity.mCallbackReceiver);
		}
		
		Intent intent = new Intent(owner.activity, BindBankActivity.class);
		// optString and optInt return defaults instead of throwing when mPayGateObj lacks the key,
		// so the intent is still built and started.
		intent.putExtra("token_id", owner.activity.mPayGateObj.optString("token_id"));
		intent.putExtra("forget_pass", true);
		intent.putExtra("pass_flag", owner.activity.mPayGateObj.optInt("pass_flag"));
		owner.activity.startActivity(intent);
	}
}
