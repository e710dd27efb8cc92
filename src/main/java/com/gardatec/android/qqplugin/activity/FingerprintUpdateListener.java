/*
 * Dialog action that leaves fingerprint pay: it logs the choice, resets the fingerprint state,
 * switches to payMode 0 and redraws. It then replays the stored pendingJson through
 * handleResponse.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class FingerprintUpdateListener implements DialogInterface.OnClickListener {
    private PayActivity host;

    FingerprintUpdateListener(PayActivity n) {
        host = n;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TenpayReporter.addReport(host.reportTag, host.getPageName(), "fingerprint.update-error.go", host.reportAppId, host.reportOrderId, host.passFlag, host.reportChannel, host.reportVersion, host.reportExtra);
        PayActivity.resetFingerprint(host);
        // The mode changes before refreshView and the replayed response, so both see mode 0.
        host.payMode = 0;
        host.refreshView();
        String banksInfo = host.banksInfo;
        host.handleResponse(host.pendingJson);
    }
}
