/*
 * On click, logs the fingerprint update error twice: once via reportFingerprintEvent and once via
 * TenpayReporter with report type 136. It then cancels fingerprint, clears pwdRetryState, resets
 * the pay page and re-triggers tiggleCtPay on payGateObj.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class FingerprintUpdateErrorDialogListener implements DialogInterface.OnClickListener {
    private PayActivity activity;

    FingerprintUpdateErrorDialogListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.reportFingerprintEvent("fingerprint.update-error.go");
        this.activity.cancelFingerprint();
        TenpayReporter.buildReport(this.activity.uin, 136, "fingerprint.update-error.go", this.activity.tokenId, this.activity.payFee, this.activity.passFlag, this.activity.comeFrom, this.activity.channel, this.activity.resultReceiver);
        // With pwdRetryState back at 0, PasswordInputWatcher clicks pay by itself again when six
        // or more characters are entered.
        this.activity.pwdRetryState = 0;
        this.activity.resetPayPage();
        this.activity.tiggleCtPay(this.activity.payGateObj);
    }
}
