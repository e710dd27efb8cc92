/*
 * Receives fingerprint identify callbacks from HwFingerprintAuth and drives FingerPayActivity's
 * verify dialog. onResult treats result 0 as success: it stores the id, clears dialogShown,
 * dismisses the dialog and moves to AUTH_VIEW. Every other result sets dialogShown and shows a
 * failure tip. onStatus updates the tip while a finger is present. On status 3 it dismisses the
 * dialog and, if the last result failed, calls access$1900.
 */
package com.gardatec.android.qqplugin.pay;

import com.huawei.securitymgr.HwFingerprintAuth;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.DebugLog;

final class FingerprintIdentifyListener implements HwFingerprintAuth.IdentifyListener {

    private FingerPayActivity owner;

    FingerprintIdentifyListener(FingerPayActivity fingerPayActivity) {
        owner = fingerPayActivity;
    }

    @Override
    public final void onResult(int result, int id, int userData, int param) {
        DebugLog.debug("CFT", "onResult");
        DebugLog.debug("CFT", "result=" + result);
        DebugLog.debug("CFT", "id=" + id);
        DebugLog.debug("CFT", "userData=" + userData);
        DebugLog.debug("CFT", "param=" + param);
        // default is written first but runs only for results other than 0. A failure leaves
        // dialogShown true, and onStatus and VerifyCancelListener read that flag.
        switch (result) {
            default:
                DebugLog.debug("CFT", "identify fail");
                owner.dialogShown = true;
                owner.verifyDialog.setTips(owner.getString(R.string.qb_tenpay_fp_identify_fail));
                owner.reportEvent("fingerprint.verify-fail.", "show");
                break;

            case 0:
                DebugLog.debug("CFT", "identify success");
                owner.touchIdInfo = id;
                owner.dialogShown = false;
                owner.dismissDialog();
                FingerPayActivity.access$700(owner, PageState.AUTH_VIEW);
                break;
        }
    }

    @Override
    public final void onStatus(int status, int errMsg, int remainTime) {
        switch (status) {
            case 1:
                DebugLog.debug("CFT", "waiting for finger");
                break;

            case 2:
                DebugLog.debug("CFT", "finger present");
                owner.verifyDialog.setTips(owner.getString(R.string.qb_tenpay_fp_auth_processing));
                break;

            case 3:
                owner.dismissDialog();
                if (owner.dialogShown)
                    FingerPayActivity.access$1900(owner);
                DebugLog.debug("CFT", "finger up");
                break;
        }
    }

}
