/*
 * Click handler reached through its outer NfcPayActivity$2 that reports the number-exceed
 * fingerprint event and rebuilds the pay window in style 0 from mPayGateObj. Unlike the
 * NfcPayActivity$18 handler, it neither closes fingerprint payment nor changes the pay type.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.PayStatReporter;

class NfcPayActivity$2$1 implements DialogInterface.OnClickListener {
    final NfcPayActivity$2 outer;

    NfcPayActivity$2$1(NfcPayActivity$2 outer) {
        this.outer = outer;
    }

    public void onClick(DialogInterface dialog, int which) {
        PayStatReporter.report(this.outer.activity.mUin, this.outer.activity.getProcessType(), "fingerprint.number-exceed-error.go", this.outer.activity.mPayTokenId, this.outer.activity.mTotalFee, this.outer.activity.mPassFlag, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mCallbackReceiver);
        this.outer.activity.mWindowStyle = 0;
        this.outer.activity.initView();
        this.outer.activity.showPayView(this.outer.activity.mPayGateObj);
    }
}
