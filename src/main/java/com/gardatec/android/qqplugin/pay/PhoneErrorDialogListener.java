/*
 * Dialog button handler that logs a go event under the phone-error key only when
 * owner.phoneErrorShown is set; otherwise the click does nothing.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class PhoneErrorDialogListener implements DialogInterface.OnClickListener {

    private FingerPayActivity owner;

    PhoneErrorDialogListener(FingerPayActivity fingerPayActivity) {
        owner = fingerPayActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (owner.phoneErrorShown)
            owner.reportEvent("fingerprint.phone-error.", "go");
    }

}
