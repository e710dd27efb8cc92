/*
 * Dialog button handler for CertActivity that just dismisses the dialog; the activity passed in is
 * not kept.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class CertDialogNoOpListener implements DialogInterface.OnClickListener {
    CertDialogNoOpListener(CertActivity certActivity) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
