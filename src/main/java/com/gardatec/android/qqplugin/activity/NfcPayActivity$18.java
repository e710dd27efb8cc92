/*
 * Click handler that leaves a fingerprint error dialog and rebuilds the pay window from
 * mPayGateObj. mTouchidState decides which event is reported, whether fingerprint payment is
 * closed and which pay type is set.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.PayStatReporter;

class NfcPayActivity$18 implements DialogInterface.OnClickListener {
    final NfcPayActivity activity;

    NfcPayActivity$18(NfcPayActivity nfcPayActivity) {
        this.activity = nfcPayActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // States 3 and 4 each report their own event, turn fingerprint payment off and call
        // setPayType(false).
        if (this.activity.mTouchidState == 3) {
            PayStatReporter.report(this.activity.mUin, this.activity.getProcessType(), "fingerprint.phone-pay-error.go", this.activity.mPayTokenId, this.activity.mPassFlag, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
            this.activity.closeFingerprintPay();
            this.activity.setPayType(false);
        } else if (this.activity.mTouchidState == 4) {
            PayStatReporter.report(this.activity.mUin, this.activity.getProcessType(), "fingerprint.re-open-error.go", this.activity.mPayTokenId, this.activity.mPassFlag, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
            this.activity.closeFingerprintPay();
            this.activity.setPayType(false);
        } else if (this.activity.mTouchidState == 2) {
            PayStatReporter.report(this.activity.mUin, this.activity.getProcessType(), "fingerprint.money-exceed-error.go", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
            this.activity.setPayType(true);
        } else {
            this.activity.closeFingerprintPay();
            this.activity.setPayType(false);
        }
        // Every state ends by resetting mWindowStyle to 0, then calling initView and showPayView.
        this.activity.mWindowStyle = 0;
        this.activity.initView();
        this.activity.showPayView(this.activity.mPayGateObj);
    }
}
