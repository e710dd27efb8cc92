/*
 * Sets BusinessPayActivity's verify mode from the initialisation result, then updates the pay
 * mode. Success gives mode 1 and sets initSucceeded; failure gives mode 0.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.SdkLog;

import unnamed.CallbackResult;
import unnamed.InitResult;
import unnamed.ResultCallback;

final class InitResultCallback implements ResultCallback {
    final BusinessPayActivity activity;

    InitResultCallback(BusinessPayActivity businessPayActivity) {
        this.activity = businessPayActivity;
    }

    @Override // unnamed.ResultCallback
    public final void onResult(CallbackResult result) {
        // Any result that is not an InitResult throws ClassCastException here.
        handleResult((InitResult) result);
    }

    public void handleResult(InitResult result) {
        SdkLog.logInfo("初始化: " + result.toString());
        if (result.isSuccess()) {
            this.activity.verifyMode = 1;
            this.activity.initSucceeded = true;
            this.activity.updatePayMode();
            return;
        }
        // On failure initSucceeded keeps whatever value it had.
        this.activity.verifyMode = 0;
        this.activity.updatePayMode();
    }
}
