/*
 * Click handler that turns fingerprint payment off and rebuilds the pay window in style 0 from the
 * cached mPayGateObj. It reports the same event twice, first with getProcessType() and then with
 * the fixed type 136, around closeFingerprintPay. initView runs before showPayView, so the view is
 * rebuilt before it is filled.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.PayStatReporter;

class NfcPayActivity$17 implements DialogInterface.OnClickListener {
    final NfcPayActivity activity;

    NfcPayActivity$17(NfcPayActivity nfcPayActivity) {
        this.activity = nfcPayActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        PayStatReporter.report(this.activity.mUin, this.activity.getProcessType(), "fingerprint.update-error.go", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        this.activity.closeFingerprintPay();
        PayStatReporter.report(this.activity.mUin, 136, "fingerprint.update-error.go", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        this.activity.mWindowStyle = 0;
        this.activity.initView();
        this.activity.showPayView(this.activity.mPayGateObj);
    }
}
