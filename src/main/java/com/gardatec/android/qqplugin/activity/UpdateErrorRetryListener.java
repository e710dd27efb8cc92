/*
 * Handles the retry button of the fingerprint update error dialog with the same steps as the
 * confirm button: a "fingerprint.update-error.go" report under the activity's page id, fingerprint
 * turned off, a second report under page id 136, then payViewMode 0 and the pay view refreshed and
 * shown again in its current state.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class UpdateErrorRetryListener implements DialogInterface.OnClickListener {
    private PayActivity3 owner = null;

    UpdateErrorRetryListener(final PayActivity3 payActivity) {
        this.owner = payActivity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        TenpayReporter.addReport(this.owner.uin, this.owner.getReportPageId(), "fingerprint.update-error.go", this.owner.reportAppId, this.owner.reportBizType, this.owner.reportPayType, this.owner.comeFrom, this.owner.reportScene, this.owner.reportSource);
        this.owner.disableFingerprint();
        TenpayReporter.addReport(this.owner.uin, 136, "fingerprint.update-error.go", this.owner.reportAppId, this.owner.reportBizType, this.owner.reportPayType, this.owner.comeFrom, this.owner.reportScene, this.owner.reportSource);
        this.owner.payViewMode = 0;
        this.owner.refreshPayView();
        this.owner.showPayView(this.owner.payViewState);
    }
}
