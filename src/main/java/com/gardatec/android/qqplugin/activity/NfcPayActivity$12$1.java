/*
 * One countdown tick for the resend button, run on the handler's thread: it lowers the static
 * mLeftTime and shows it in brackets after the resend text while keeping the button disabled.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.ResourceHelper;

class NfcPayActivity$12$1 implements Runnable {
	final NfcPayActivity$12 owner;

	NfcPayActivity$12$1(final NfcPayActivity$12 owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		NfcPayActivity.mLeftTime--;
		String resendstr = owner.activity.getString(ResourceHelper.getStringId(owner.activity.mContext, "tenpay_resend_text"));
		// From mLeftTime 1, the decrement gives 0. The button is then enabled, mTimer is cancelled
		// and mLeftTime is reset to 59 for the next countdown, and the label shows no number.
		if(NfcPayActivity.mLeftTime > 0){
			resendstr += ("(" +NfcPayActivity.mLeftTime+ ")");
			
			owner.activity.mVerifyResendBtn.setClickable(false);//设置不可点击
			owner.activity.mVerifyResendBtn.setEnabled(false);//设置不可点击
		}else{
			owner.activity.mVerifyResendBtn.setClickable(true);//设置可点击
			owner.activity.mVerifyResendBtn.setEnabled(true);//设置可点击
			owner.activity.mTimer.cancel();
			
			NfcPayActivity.mLeftTime = 59;
		}
		
		owner.activity.mVerifyResendBtn.setText(resendstr);
	}
}
