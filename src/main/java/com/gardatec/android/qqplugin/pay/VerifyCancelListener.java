/*
 * Cancel handler for the fingerprint verify dialog. It logs cancel under verify-fail when the last
 * identify failed (dialogShown is true) and under verification otherwise. It then calls access$900
 * with false.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class VerifyCancelListener implements DialogInterface.OnClickListener {

    private FingerPayActivity owner;

    VerifyCancelListener(FingerPayActivity fingerPayActivity) {
        owner = fingerPayActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (owner.dialogShown)
            owner.reportEvent("fingerprint.verify-fail.", "cancel");
        else
            owner.reportEvent("fingerprint.verification.", "cancel");
        FingerPayActivity.access$900(owner, false);
    }
}
