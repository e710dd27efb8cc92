/*
 * Dialog button listener for cancelling fingerprint verification. It reports the
 * "vertification-pay.cancel" event, then calls onFingerprintVerified(false), the same entry point
 * that DepositActivity$10 calls with true on a match.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.PayReporter;

class DepositActivity$9 implements DialogInterface.OnClickListener {
    final DepositActivity activity;

    DepositActivity$9(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PayReporter.report(this.activity.mUin, this.activity.getProcessType(), "fingerprint.vertification-pay.cancel", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        this.activity.onFingerprintVerified(false);
    }
}
