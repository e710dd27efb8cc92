/*
 * The setting button of the fingerprint dialog opens BindCardActivity, flagged as coming from the
 * fingerprint setting and started for result REQUEST_ADD_FINGER. It then reports
 * identify.index.go.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class FingerprintSettingClickListener implements DialogInterface.OnClickListener {
    private FingerPayActivity owner;

    FingerprintSettingClickListener(FingerPayActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner, BindCardActivity.class);
        intent.putExtra("from_finger_pay_setting", true);
        owner.startActivityForResult(intent, FingerPayActivity.REQUEST_ADD_FINGER);
        // Same id choice as the close button: 134 when payType is 0, otherwise 133.
        int reportId = 133;
        if (owner.payType == 0) {
            reportId = 134;
        }
        TenpayReporter.addReportShort(owner.reportSource, reportId, "identify.index.go",
                owner.sessionId, owner.realFee, owner.reportParamOne, owner.reportParamTwo,
                owner.reportReceiver);
    }
}
