/*
 * Handles the confirm button of the too-many-fingerprint-failures dialog. It logs
 * "fingerprint.number-exceed-error.go" for the PayActivity3 reached through the
 * FingerprintIdentifyListener3 that built the dialog, sets payViewMode to 0, then refreshes the
 * pay view and shows it again in its current payViewState.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class NumberExceedClickListener implements DialogInterface.OnClickListener {
    private FingerprintIdentifyListener3 listener;

    NumberExceedClickListener(final FingerprintIdentifyListener3 identifyListener) {
        this.listener = identifyListener;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        TenpayReporter.addReport(this.listener.activity.uin, this.listener.activity.getReportPageId(), "fingerprint.number-exceed-error.go", this.listener.activity.reportAppId, this.listener.activity.reportBizType, this.listener.activity.reportPayType, this.listener.activity.comeFrom, this.listener.activity.reportScene, this.listener.activity.reportSource);
        this.listener.activity.payViewMode = 0;
        this.listener.activity.refreshPayView();
        this.listener.activity.showPayView(this.listener.activity.payViewState);
    }
}
