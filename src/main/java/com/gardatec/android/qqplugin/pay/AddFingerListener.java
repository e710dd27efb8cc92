/*
 * Dialog button handler that logs a "go" event under the fingerprint add-error key, then calls
 * HwFingerprintAuth.startRigesterFinger with the owner's activity field.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.huawei.securitymgr.HwFingerprintAuth;

final class AddFingerListener implements DialogInterface.OnClickListener {

    private FingerPayActivity owner;

    AddFingerListener(FingerPayActivity fingerPayActivity) {
        owner = fingerPayActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.reportEvent("fingerprint.add-error.", "go");
        HwFingerprintAuth.startRigesterFinger(owner.activity);
    }
}
