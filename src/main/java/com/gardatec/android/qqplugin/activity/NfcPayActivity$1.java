/*
 * Watches an input field of the pay screen and keeps a confirm button in step with its length.
 * Whichever panel is showing decides the rule. On the password panel (mPayAuthLayout),
 * mPayConfirmBtn is enabled once getPasswd() has 6 or more characters. On the verification panel
 * (mVerifyLayout), mVerifyConfirmBtn is enabled once mVerifyCodeEdit holds 6 or more. Each switch
 * of a button's state also sends one statistics event through PayStatReporter, chosen from
 * mIsMidas, mSelectedPayType and mWindowStyle on the activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import com.gardatec.android.qqplugin.util.PayStatReporter;

/**
 * Holds the activity whose views and payment fields every callback reads and changes.
 */
class NfcPayActivity$1 implements TextWatcher {
	final NfcPayActivity activity;

	NfcPayActivity$1(final NfcPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// The password panel is checked first; the verification panel is only looked at when the
		// password panel is not VISIBLE, and with neither visible the method does nothing.
		if(activity.mPayAuthLayout.getVisibility() == LinearLayout.VISIBLE){
			// Length is taken from getPasswd(), not from the Editable s: 5 characters keeps the
			// button disabled, 6 or more enables it.
			if(activity.getPasswd().length() > 5){
				// Acting only when the button is currently disabled means the enable event is sent
				// once per transition, not on every keystroke after the sixth.
				if(!activity.mPayConfirmBtn.isEnabled()){
					activity.mPayConfirmBtn.setEnabled(true);//设置可以点击
					activity.mPayConfirmBtn.setClickable(true);//设置可以点击
					
					// Midas events carry only the process type; the name uses the yue keys when
					// mSelectedPayType is 0 and the kj keys for any other value, each with a big
					// variant for mWindowStyle 1, and other window styles send no event.
					if(activity.mIsMidas){
						if(activity.mSelectedPayType == 0){
							if(activity.mWindowStyle == 0){
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "tenpay.yue.able");
							}else if (activity.mWindowStyle == 1) {
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "tenpay.yuebig.able");
							}
						}else{
							if(activity.mWindowStyle == 0){
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "tenpay.kj.able");
							}else if (activity.mWindowStyle == 1) {
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "tenpay.kjbig.able");
							}
						}
					}else{
						// Non-Midas events also carry the account and order fields of the
						// activity; the smallpay key is used for window style 0 and bigpay for
						// style 1.
						if(activity.mWindowStyle == 0){
							PayStatReporter.reportEvent(activity.mUin, activity.getProcessType(), "smallpay.pwd.enable", activity.mPayTokenId, activity.mTotalFee, activity.mPassFlag, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
						}else if(activity.mWindowStyle == 1){
							PayStatReporter.reportEvent(activity.mUin, activity.getProcessType(), "bigpay.pwd.enable", activity.mPayTokenId, activity.mTotalFee, activity.mPassFlag, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
						}
					}
				}
			}else{
				// Mirrors the enable branch: dropping to 5 or fewer characters disables the button
				// and reports once, only if it was enabled.
				if(activity.mPayConfirmBtn.isEnabled()){
					activity.mPayConfirmBtn.setClickable(false);//设置不可以点击
					activity.mPayConfirmBtn.setEnabled(false);//设置不可以点击
					
					if(activity.mIsMidas){
						if(activity.mSelectedPayType == 0){
							if(activity.mWindowStyle == 0){
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "tenpay.yue.disable");
							}else if (activity.mWindowStyle == 1) {
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "tenpay.yuebig.disable");
							}
						}else{
							if(activity.mWindowStyle == 0){
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "tenpay.kj.disable");
							}else if (activity.mWindowStyle == 1) {
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "tenpay.kjbig.disable");
							}
						}
					}else{
						if(activity.mWindowStyle == 0){
							PayStatReporter.reportEvent(activity.mUin, activity.getProcessType(), "smallpay.pwd.disable", activity.mPayTokenId, activity.mTotalFee, activity.mPassFlag, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
						}else if(activity.mWindowStyle == 1){
							PayStatReporter.reportEvent(activity.mUin, activity.getProcessType(), "bigpay.pwd.disable", activity.mPayTokenId, activity.mTotalFee, activity.mPassFlag, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
						}
					}
				}
			}
		}else if(activity.mVerifyLayout.getVisibility() == LinearLayout.VISIBLE){
			// The code length comes from the edit text itself; under 6 characters disables
			// mVerifyConfirmBtn, the same threshold as the password.
			if(activity.mVerifyCodeEdit.getText().toString().length() < 6){
				// As with the password, state is changed and reported only on a real transition.
				if(activity.mVerifyConfirmBtn.isEnabled()){
					activity.mVerifyConfirmBtn.setClickable(false);//设置不可以点击
					activity.mVerifyConfirmBtn.setEnabled(false);//设置不可以点击
					
					// Unlike the password panel, this panel also handles window style 2, which
					// reports the same bigpay.sms key under both pay types.
					if(activity.mIsMidas){
						if(activity.mSelectedPayType == 0){
							if(activity.mWindowStyle == 0){
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "tenpay.yuemsg.disable");
							}else if (activity.mWindowStyle == 1) {
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "tenpay.yuebigmsg.disable");
							}else if (activity.mWindowStyle == 2) {
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "bigpay.sms.disable");
							}
						}else{
							if(activity.mWindowStyle == 0){
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "tenpay.kjmsg.disable");
							}else if (activity.mWindowStyle == 1) {
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "tenpay.kjbigmsg.disable");
							}else if (activity.mWindowStyle == 2) {
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "bigpay.sms.disable");
							}
						}
					}else{
						// Non-Midas window styles 1 and 2 share the bigpay.sms.disable key; style
						// 0 uses the smallpay key.
						if(activity.mWindowStyle == 0){
							PayStatReporter.reportEvent(activity.mUin, activity.getProcessType(), "smallpay.sms.disable" , activity.mPayTokenId, activity.mTotalFee, activity.mPassFlag, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
						}else if(activity.mWindowStyle == 1){
							PayStatReporter.reportEvent(activity.mUin, activity.getProcessType(), "bigpay.sms.disable", activity.mPayTokenId, activity.mTotalFee, activity.mPassFlag, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
						}else if(activity.mWindowStyle == 2){
							PayStatReporter.reportEvent(activity.mUin, activity.getProcessType(), "bigpay.sms.disable", activity.mPayTokenId, activity.mTotalFee, activity.mPassFlag, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
						}
					}
				}
			}else{
				// Reaching 6 characters re-enables the button and sends the matching enable event,
				// built the same way as in the disable branch.
				if(!activity.mVerifyConfirmBtn.isEnabled()){
					activity.mVerifyConfirmBtn.setClickable(true);//设置可以点击
					activity.mVerifyConfirmBtn.setEnabled(true);//设置可以点击
					
					if(activity.mIsMidas){
						if(activity.mSelectedPayType == 0){
							if(activity.mWindowStyle == 0){
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "tenpay.yuemsg.able");
							}else if (activity.mWindowStyle == 1) {
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "tenpay.yuebigmsg.able");
							}else if (activity.mWindowStyle == 2) {
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "bigpay.sms.enable");
							}
						}else{
							if(activity.mWindowStyle == 0){
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "tenpay.kjmsg.able");
							}else if (activity.mWindowStyle == 1) {
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "tenpay.kjbigmsg.able");
							}else if (activity.mWindowStyle == 2) {
								PayStatReporter.reportMidasEvent(activity.getProcessType(), "bigpay.sms.enable");
							}
						}
					}else{
						if(activity.mWindowStyle == 0){
							PayStatReporter.reportEvent(activity.mUin, activity.getProcessType(), "smallpay.sms.enable" , activity.mPayTokenId, activity.mTotalFee, activity.mPassFlag, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
						}else if(activity.mWindowStyle == 1){
							PayStatReporter.reportEvent(activity.mUin, activity.getProcessType(), "bigpay.sms.enable", activity.mPayTokenId, activity.mTotalFee, activity.mPassFlag, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
						}else if(activity.mWindowStyle == 2){
							PayStatReporter.reportEvent(activity.mUin, activity.getProcessType(), "bigpay.sms.enable", activity.mPayTokenId, activity.mTotalFee, activity.mPassFlag, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
						}
					}
				}
			}
		}
	}

	/**
	 * The other two TextWatcher callbacks are empty; all work happens after the text has changed,
	 * when the final length is known.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
