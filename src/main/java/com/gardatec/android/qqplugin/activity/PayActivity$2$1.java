/*
 * Runnable that the fingerprint listener posts after the last allowed attempt fails. It reports
 * the number-exceed event and resets the activity to window style 0 to show the pay gate.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.TenpayReporter;

class PayActivity$2$1 implements Runnable {
    /**
     * The outer listener is kept only to reach its activity.
     */
    final PayActivity$2 parentListener;

    PayActivity$2$1(final PayActivity$2 parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void run() {
        TenpayReporter.report(this.parentListener.activity.mUin, this.parentListener.activity.getProcessType(), "fingerprint.number-exceed-error.go", this.parentListener.activity.mPayTokenId, this.parentListener.activity.mTotalFee, this.parentListener.activity.mPassFlag, this.parentListener.activity.mComeFrom, this.parentListener.activity.mAppInfo, this.parentListener.activity.mCallbackReceiver);
        this.parentListener.activity.mWindowStyle = 0;
        this.parentListener.activity.initView();
        this.parentListener.activity.showPayGate(this.parentListener.activity.mPayGateObj);
    }
}
