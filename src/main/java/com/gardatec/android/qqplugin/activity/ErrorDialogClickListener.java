/*
 * Handles the confirm button of PayActivity3's fingerprint error dialog. It picks a report and a
 * fallback by fingerprintErrorType, then sets payViewMode to 0, refreshes the pay view and shows
 * it again in its current payViewState.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    private PayActivity3 activity;

    ErrorDialogClickListener(final PayActivity3 payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Types 3 and 4 turn fingerprint off and switch to password with false. Type 2 (amount too
        // high) switches with true and leaves fingerprint on. Any other type is disabled and
        // switched without a report.
        if (this.activity.fingerprintErrorType == 3) {
            TenpayReporter.addReport(this.activity.uin, this.activity.getReportPageId(), "fingerprint.phone-pay-error.go", this.activity.reportAppId, this.activity.reportPayType, this.activity.reportBizType, this.activity.comeFrom, this.activity.reportScene, this.activity.reportSource);
            this.activity.disableFingerprint();
            this.activity.switchToPassword(false);
        } else if (this.activity.fingerprintErrorType == 4) {
            TenpayReporter.addReport(this.activity.uin, this.activity.getReportPageId(), "fingerprint.re-open-error.go", this.activity.reportAppId, this.activity.reportPayType, this.activity.reportBizType, this.activity.comeFrom, this.activity.reportScene, this.activity.reportSource);
            this.activity.disableFingerprint();
            this.activity.switchToPassword(false);
        } else if (this.activity.fingerprintErrorType == 2) {
            TenpayReporter.addReport(this.activity.uin, this.activity.getReportPageId(), "fingerprint.money-exceed-error.go", this.activity.reportAppId, this.activity.reportPayType, this.activity.reportBizType, this.activity.comeFrom, this.activity.reportScene, this.activity.reportSource);
            this.activity.switchToPassword(true);
        } else {
            this.activity.disableFingerprint();
            this.activity.switchToPassword(false);
        }
        // Mode 0 is set first, then the view is refreshed and shown again with the unchanged
        // payViewState.
        this.activity.payViewMode = 0;
        this.activity.refreshPayView();
        this.activity.showPayView(this.activity.payViewState);
    }
}
