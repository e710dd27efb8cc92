/*
 * Reports result code 0 with an empty message from CertActivity whenever the dialog it is attached
 * to is dismissed, whatever the cause.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class CertDismissListener implements DialogInterface.OnDismissListener {
    final CertActivity activity;

    CertDismissListener(CertActivity certActivity) {
        this.activity = certActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.returnResult(0, "");
    }
}
