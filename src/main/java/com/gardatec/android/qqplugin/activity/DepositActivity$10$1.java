/*
 * Runs once fingerprint retries are used up. It reports the "number-exceed-error.go" event,
 * switches the deposit screen back to window style 0 and rebuilds it.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.PayReporter;

class DepositActivity$10$1 implements Runnable {
    final DepositActivity$10 parent;

    DepositActivity$10$1(DepositActivity$10 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        PayReporter.report(this.parent.activity.mUin, this.parent.activity.getProcessType(), "fingerprint.number-exceed-error.go", this.parent.activity.mPayTokenId, this.parent.activity.mTotalFee, this.parent.activity.mPassFlag, this.parent.activity.mComeFrom, this.parent.activity.mAppInfo, this.parent.activity.mCallbackReceiver);
        // The style is changed first; then the view is rebuilt and refilled with the current bank
        // list and the selected bank index.
        this.parent.activity.mWindowStyle = 0;
        this.parent.activity.initView();
        this.parent.activity.fillViewWithData(this.parent.activity.mBanksInfo, this.parent.activity.mSelectedPayBankIndex);
    }
}
