/*
 * Dialog button handler that opens RealNameActivity, marked as coming from the finger pay setting,
 * and expects a result under FingerPayActivity.authRequestCode. It then reports identify.index.go
 * with code 134 when authMode is 0 and 133 otherwise.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class OpenSettingsListener implements DialogInterface.OnClickListener {

    private FingerPayActivity owner;

    OpenSettingsListener(FingerPayActivity fingerPayActivity) {
        owner = fingerPayActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(owner, RealNameActivity.class);
        intent.putExtra("from_finger_pay_setting", true);
        owner.startActivityForResult(intent, FingerPayActivity.authRequestCode);
        int code = owner.authMode == 0 ? 134 : 133;
        TenpayReporter.buildReportShort(owner.uin, code, "identify.index.go", owner.payToken, owner.reportData,
                owner.version, owner.pageName, owner.receiver);
    }
}
