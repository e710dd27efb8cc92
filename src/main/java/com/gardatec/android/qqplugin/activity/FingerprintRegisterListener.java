/*
 * Handles the button on the fingerprint add-error dialog: it first reports a "go" click for that
 * dialog, then opens fingerprint enrollment through HwFingerprintAuth using the activity's
 * context.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.huawei.securitymgr.HwFingerprintAuth;

final class FingerprintRegisterListener implements DialogInterface.OnClickListener {
    private FingerprintActivity activity;

    FingerprintRegisterListener(FingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.reportClick("fingerprint.add-error.", "go");
        HwFingerprintAuth.startRigesterFinger(this.activity.mContext);
    }
}
