/*
 * Dialog button handler that leaves fingerprint payment in a way chosen by the activity's
 * mTouchidState, then rebuilds the view and shows the regular pay gate.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

class PayActivity$19 implements DialogInterface.OnClickListener {
    final PayActivity activity;

    PayActivity$19(final PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // States 3 and 4 differ only in the event key they report. Both turn fingerprint payment
        // off and call exitTouchidPay with false.
        if (this.activity.mTouchidState == 3) {
            TenpayReporter.report(this.activity.mUin, this.activity.getProcessType(), "fingerprint.phone-pay-error.go", this.activity.mPayTokenId, this.activity.mPassFlag, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
            this.activity.disableTouchid();
            this.activity.exitTouchidPay(false);
        }
        else if (this.activity.mTouchidState == 4) {
            TenpayReporter.report(this.activity.mUin, this.activity.getProcessType(), "fingerprint.re-open-error.go", this.activity.mPayTokenId, this.activity.mPassFlag, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
            this.activity.disableTouchid();
            this.activity.exitTouchidPay(false);
        }
        else if (this.activity.mTouchidState == 2) {
            // State 2 is the only branch that leaves fingerprint payment enabled and passes true
            // to exitTouchidPay.
            TenpayReporter.report(this.activity.mUin, this.activity.getProcessType(), "fingerprint.money-exceed-error.go", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
            this.activity.exitTouchidPay(true);
        }
        else {
            this.activity.disableTouchid();
            this.activity.exitTouchidPay(false);
        }
        // This runs after every branch, so each state ends on a freshly built pay gate view with
        // window style 0.
        this.activity.mWindowStyle = 0;
        this.activity.initView();
        this.activity.showPayGate(this.activity.mPayGateObj);
    }
}
