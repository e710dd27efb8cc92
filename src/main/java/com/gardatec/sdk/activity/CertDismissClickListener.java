/*
 * Dialog button handler that closes the dialog and then resumes certificate installation in the
 * owning CertActivity.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class CertDismissClickListener implements DialogInterface.OnClickListener {
    final CertActivity activity;

    CertDismissClickListener(CertActivity certActivity) {
        this.activity = certActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The dialog is dismissed first, so it is gone before the install continues.
        this.activity.continueCertInstall();
    }
}
