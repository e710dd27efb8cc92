/*
 * Confirming the fingerprint attempt-limit dialog reports the event with the host's session, fee
 * and report fields. It then falls back to a fresh pay request.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ExceedErrorClickListener implements DialogInterface.OnClickListener {
    private FingerprintIdentifyListener owner;

    ExceedErrorClickListener(FingerprintIdentifyListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TenpayReporter.addReport(owner.host.reportSource, owner.host.getReportId(), "fingerprint.number-exceed-error.go",
                owner.host.sessionId, owner.host.realFee, owner.host.reportExtra, owner.host.reportParamTwo, owner.host.reportParamThree,
                owner.host.reportReceiver);

        // The failure counter is cleared and the state reset before the request is re-sent, so the
        // retry starts from zero errors.
        owner.host.errorCount = 0;
        owner.host.resetState();
        PayActivity host = owner.host;
        String token = owner.host.requestToken;
        host.startPayRequest(owner.host.pendingTag);
    }
}
