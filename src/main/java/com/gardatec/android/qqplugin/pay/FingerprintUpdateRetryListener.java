/*
 * Click handler that logs update-error.go through reportFingerprintEvent and through
 * TenpayReporter with fixed type 136. It then cancels fingerprint, zeroes pwdRetryState, resets
 * the pay page and re-runs tiggleCtPay on the stored pay-gate response.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class FingerprintUpdateRetryListener implements DialogInterface.OnClickListener {
    private PayActivity activity;

    FingerprintUpdateRetryListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.reportFingerprintEvent("fingerprint.update-error.go");
        this.activity.cancelFingerprint();
        TenpayReporter.buildReport(this.activity.uin, 136, "fingerprint.update-error.go", this.activity.tokenId, this.activity.payFee, this.activity.passFlag, this.activity.comeFrom, this.activity.channel, this.activity.resultReceiver);
        // PasswordInputWatcher auto-clicks pay only while this value is 0, so the redrawn page
        // starts in that mode.
        this.activity.pwdRetryState = 0;
        this.activity.resetPayPage();
        this.activity.tiggleCtPay(this.activity.payGateObj);
    }
}
