/*
 * Receives fingerprint identify callbacks and drives the retry loop for fingerprint payment on
 * PayActivity. onResult accepts a match only when the reported id equals mTouchidFingerprintId.
 * Any other result raises the shared mTouchidRetryCount and either shows a retry hint or, at the
 * limit, cancels identification, closes the dialog and posts PayActivity$2$1 to fall back to the
 * pay gate. onStatus starts a new identify round each time the finger lifts, unless a match was
 * recorded or the limit was reached.
 */
package com.gardatec.android.qqplugin.activity;

import com.huawei.securitymgr.HwFingerprintAuth;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceLookup;
import com.gardatec.android.qqplugin.util.TenpayReporter;

class PayActivity$2 implements HwFingerprintAuth.IdentifyListener {
    final PayActivity activity;
    /**
     * Written by onResult and read by onStatus on finger-up to decide whether to start another
     * round. It stays false until a matching id arrives.
     */
    private boolean identified;

    PayActivity$2(final PayActivity activity) {
        this.activity = activity;
        this.identified = false;
    }

    @Override
    public void onResult(final int n, final int n2, final int n3, final int n4) {
        Logger.logInfo(PayActivity.TAG, "onResult");
        Logger.logInfo(PayActivity.TAG, "result=" + n);
        Logger.logInfo(PayActivity.TAG, "id=" + n2);
        Logger.logInfo(PayActivity.TAG, "userData=" + n3);
        Logger.logInfo(PayActivity.TAG, "param=" + n4);
        switch (n) {
            case 0: {
                if (n2 == this.activity.mTouchidFingerprintId) {
                    Logger.logInfo(PayActivity.TAG, "identify success");
                    this.identified = true;
                    this.activity.onFingerprintResult(true);
                    break;
                }
            }
            // A result for another fingerprint id counts as a failed attempt
            default: {
                this.identified = false;
                this.activity.mTouchidRetryCount += 1;
                // With mTouchidRetryMaxCount 3, the first and second failures show the retry hint
                // and the third goes to the else branch.
                if (this.activity.mTouchidRetryCount < this.activity.mTouchidRetryMaxCount) {
                    this.activity.mFingerprintDialog.setHint(ResourceLookup.getStringValue(this.activity.mContext, ResourceIds.fingerprintRetry));
                    TenpayReporter.report(this.activity.mUin, this.activity.getProcessType(), "fingerprint.number-exceed-error.show", this.activity.mPayTokenId, this.activity.mPassFlag, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
                }
                else {
                    this.activity.cancelIdentify();
                    this.activity.closeFingerprintDialog();
                    // The fallback is posted to the activity's handler rather than run inside this
                    // callback, so the view rebuild happens on the handler's looper.
                    this.activity.mHandler.post(new PayActivity$2$1(this));
                }
                Logger.logInfo(PayActivity.TAG, "identify fail");
                break;
            }
        }
    }

    @Override
    public void onStatus(final int n, final int n2, final int n3) {
        switch (n) {
            case 1: {
                Logger.logInfo(PayActivity.TAG, "waiting for finger");
                break;
            }
            case 2: {
                Logger.logInfo(PayActivity.TAG, "finger present");
                this.activity.mFingerprintDialog.setHint(ResourceLookup.getStringValue(this.activity.mContext, ResourceIds.fingerprintVerifying));
                break;
            }
            case 3: {
                // Each identify round ends when the finger lifts. Cancelling first lets
                // startIdentify begin a fresh round.
                this.activity.cancelIdentify();
                if (!this.identified && this.activity.mTouchidRetryCount < this.activity.mTouchidRetryMaxCount) {
                    this.activity.startIdentify();
                }
                Logger.logInfo(PayActivity.TAG, "finger up");
                break;
            }
        }
    }
}
