/*
 * Dialog button handler that turns off fingerprint payment and returns the user to the regular pay
 * gate, using only state held on the enclosing PayActivity. It reports the
 * fingerprint.update-error.go event before and after disableTouchid.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

class PayActivity$17 implements DialogInterface.OnClickListener {
    final PayActivity activity;

    PayActivity$17(final PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        TenpayReporter.report(this.activity.mUin, this.activity.getProcessType(), "fingerprint.update-error.go", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        this.activity.disableTouchid();
        TenpayReporter.report(this.activity.mUin, 136, "fingerprint.update-error.go", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        // Window style 0 is set before initView so the rebuilt view uses it; showPayGate then
        // fills that view from the activity's stored mPayGateObj.
        this.activity.mWindowStyle = 0;
        this.activity.initView();
        this.activity.showPayGate(this.activity.mPayGateObj);
    }
}
