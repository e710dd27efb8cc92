/*
 * Receives fingerprint callbacks from HwFingerprintAuth and drives FingerPayActivity. onResult
 * records success or failure. onStatus reacts to the finger touching or leaving the sensor. The
 * flag unusedFlag links the two: a failure sets it, a success clears it, and when the finger lifts
 * (status 3) a set flag triggers a new identify-and-pay attempt.
 */
package com.gardatec.android.qqplugin.activity;

import com.huawei.securitymgr.HwFingerprintAuth;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

final class FingerPayIdentifyListener implements HwFingerprintAuth.IdentifyListener {
    private FingerPayActivity owner;

     FingerPayIdentifyListener(FingerPayActivity activity) {
        owner = activity;
    }
    @Override
    public final void onResult(int result, int id, int userData, int param) {
        Object[] logArgs = new Object[1];
        logArgs[0] = "onResult";
        logArgs = new Object[1];
        logArgs[0] = "result=" + result;
        logArgs = new Object[1];
        logArgs[0] = "id=" + id;
        logArgs = new Object[1];
        logArgs[0] = "userData=" + userData;
        logArgs = new Object[1];
        logArgs[0] = "param=" + param;
        // Listing default first does not change matching: any result other than 0 counts as a
        // failure.
        switch (result) {
            default:
                logArgs = new Object[1];
                logArgs[0] = "identify fail";
                owner.unusedFlag = true;
                // On failure the dialog shows string code207 and the verify-fail event is
                // reported.
                owner.fingerDialog.setMessage(ResourceIds.getString2(owner.context, StringRes.code207));
                owner.reportClick("fingerprint.verify-fail.", "show");
                break;
            case 0:
                logArgs = new Object[1];
                logArgs[0] = "identify success";
                owner.fingerprintId = id;
                owner.unusedFlag = false;
                // On success the id is stored and the sensor is released before the view switches
                // to AUTH_VIEW.
                owner.releaseFingerAuth();
                owner.setViewState(FingerViewState.AUTH_VIEW);
                break;
        }
    }

    @Override
    public final void onStatus(int status, int info, int extra) {
        Object[] logArgs;
        // Status 1 only builds a log line, status 2 changes the dialog message, and every other
        // status is ignored.
        switch (status) {
            default:
                break;
            case 1:
                logArgs = new Object[1];
                logArgs[0] = "waiting for finger";
                break;
            case 2:
                logArgs = new Object[1];
                logArgs[0] = "finger present";
                owner.fingerDialog.setMessage((ResourceIds.getString2(owner.context, StringRes.code201)));
                break;
            case 3:
                // Finger up always releases the sensor. A retry follows only when the last result
                // was a failure.
                owner.releaseFingerAuth();
                if (owner.unusedFlag) {
                    owner.getFingerprintIdandPay();
                }
                logArgs = new Object[1];
                logArgs[0] = "finger up";
        }
    }
}
