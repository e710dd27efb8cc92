/*
 * Dialog button handler with the same steps as PayActivity$17: it reports
 * fingerprint.update-error.go around disableTouchid and then rebuilds the screen as the pay gate.
 * All values it reads and writes live on the enclosing PayActivity.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

class PayActivity$18 implements DialogInterface.OnClickListener {
    final PayActivity activity;

    PayActivity$18(final PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        TenpayReporter.report(this.activity.mUin, this.activity.getProcessType(), "fingerprint.update-error.go", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        this.activity.disableTouchid();
        TenpayReporter.report(this.activity.mUin, 136, "fingerprint.update-error.go", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        // The style must be reset before initView runs, because initView builds the layout for the
        // current mWindowStyle.
        this.activity.mWindowStyle = 0;
        this.activity.initView();
        this.activity.showPayGate(this.activity.mPayGateObj);
    }
}
