/*
 * Handles the click on a fingerprint-error dialog. Depending on PayActivity.fingerprintErrorType,
 * it reports an event and falls back to password pay. Every branch then clears pwdRetryState,
 * resets the pay page and re-runs tiggleCtPay with the stored payGateObj.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class FingerprintErrorDialogListener implements DialogInterface.OnClickListener {
    private PayActivity activity;

    FingerprintErrorDialogListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // stateError and stateCancel run the same steps and differ only in the event name that is
        // reported.
        if (this.activity.fingerprintErrorType == ApiConstants.stateError) {
            this.activity.reportFingerprintEvent("fingerprint.phone-pay-error.go");
            this.activity.cancelFingerprint();
            this.activity.switchToPasswordPay(false);
        } else if (this.activity.fingerprintErrorType == ApiConstants.stateCancel) {
            this.activity.reportFingerprintEvent("fingerprint.re-open-error.go");
            this.activity.cancelFingerprint();
            this.activity.switchToPasswordPay(false);
        } else if (this.activity.fingerprintErrorType == ApiConstants.stateDone) {
            TenpayReporter.buildReport(this.activity.uin, this.activity.getReportType(), "fingerprint.money-exceed-error.go", this.activity.tokenId, this.activity.payFee, this.activity.passFlag, this.activity.comeFrom, this.activity.channel, this.activity.resultReceiver);
            this.activity.switchToPasswordPay(true);
        } else {
            this.activity.cancelFingerprint();
            this.activity.switchToPasswordPay(false);
        }
        // These steps run for every error type; PasswordInputWatcher checks for a pwdRetryState of
        // 0 before it auto-clicks pay once six characters are typed.
        this.activity.pwdRetryState = 0;
        this.activity.resetPayPage();
        this.activity.tiggleCtPay(this.activity.payGateObj);
    }
}
