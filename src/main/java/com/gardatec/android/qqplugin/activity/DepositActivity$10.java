/*
 * Receives fingerprint identification callbacks for DepositActivity and counts failures against
 * mTouchidRetryMaxCount. onResult decides whether an attempt succeeded. onStatus restarts
 * identification each time the finger is lifted, as long as no match was made and retries remain.
 * When the limit is reached, identification stops, the fingerprint dialog closes and a
 * DepositActivity$10$1 is posted to mHandler to return to window style 0.
 */
package com.gardatec.android.qqplugin.activity;

import com.huawei.securitymgr.HwFingerprintAuth;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.PayReporter;
import com.gardatec.android.qqplugin.util.Logger;

class DepositActivity$10 implements HwFingerprintAuth.IdentifyListener {
    final DepositActivity activity;

    DepositActivity$10(DepositActivity activity) {
        this.activity = activity;
    }

    /**
     * Set by onResult and read by onStatus, so a finger lift after a match does not start another
     * identification.
     */
    private boolean identified = false;

    @Override
    public void onResult(int result, int id, int userData, int param) {
        Logger.log(DepositActivity.TAG, "onResult");
        Logger.log(DepositActivity.TAG, "result=" + result);
        Logger.log(DepositActivity.TAG, "id=" + id);
        Logger.log(DepositActivity.TAG, "userData=" + userData);
        Logger.log(DepositActivity.TAG, "param=" + param);
        switch (result) {
            case 0:
                // Success needs both result 0 and an id equal to the stored mFingerprintId.
                if (id == this.activity.mFingerprintId) {
                    Logger.log(DepositActivity.TAG, "identify success");
                    this.identified = true;
                    this.activity.onFingerprintVerified(true);
                    return;
                }
                // a finger other than the registered one counts as a failure
            default:
                this.identified = false;
                this.activity.mIdentifyFailCount++;
                // With a limit of 3, the first two failures only show a tip; the third reaches the
                // limit and ends fingerprint payment.
                if (this.activity.mIdentifyFailCount < this.activity.mTouchidRetryMaxCount) {
                    this.activity.mFingerprintDialog.showTip(this.activity.getString(R.string.qb_tenpay_fp_identify_fail));
                } else {
                    this.activity.stopIdentify();
                    this.activity.dismissFingerprintDialog();
                    PayReporter.report(this.activity.mUin, this.activity.getProcessType(), "fingerprint.number-exceed-error.show", this.activity.mPayTokenId, this.activity.mPassFlag, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
                    this.activity.mHandler.post(new DepositActivity$10$1(this));
                }
                Logger.log(DepositActivity.TAG, "identify fail");
                return;
        }
    }

    @Override
    public void onStatus(int status, int percent, int direction) {
        switch (status) {
            case 1:
                Logger.log(DepositActivity.TAG, "waiting for finger");
                return;
            case 2:
                Logger.log(DepositActivity.TAG, "finger present");
                this.activity.mFingerprintDialog.showTip(this.activity.getString(R.string.qb_tenpay_fp_auth_processing));
                return;
            case 3:
                // On finger lift, identification is always stopped first. It is started again only
                // when no match was made and the failure count is still below the limit.
                this.activity.stopIdentify();
                if (!this.identified && this.activity.mIdentifyFailCount < this.activity.mTouchidRetryMaxCount) {
                    this.activity.startIdentify();
                }
                Logger.log(DepositActivity.TAG, "finger up");
                return;
            default:
                return;
        }
    }
}
