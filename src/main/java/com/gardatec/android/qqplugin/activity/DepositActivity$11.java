/*
 * Handles the dialog button shown after a fingerprint error. It reports the "update-error.go"
 * event, clears the stored fingerprint through resetFingerprint, and rebuilds the deposit screen
 * in window style 0 with the current bank list and selection.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.PayReporter;

class DepositActivity$11 implements DialogInterface.OnClickListener {
    final DepositActivity activity;

    DepositActivity$11(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PayReporter.report(this.activity.mUin, this.activity.getProcessType(), "fingerprint.update-error.go", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        this.activity.resetFingerprint();
        this.activity.mWindowStyle = 0;
        this.activity.initView();
        this.activity.fillViewWithData(this.activity.mBanksInfo, this.activity.mSelectedPayBankIndex);
    }
}
