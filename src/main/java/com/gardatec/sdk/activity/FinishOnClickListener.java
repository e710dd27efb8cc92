/*
 * Dialog button handler that closes ChangePassActivity directly, without setting a result or
 * dismissing the dialog in this code.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    final ChangePassActivity activity;

    FinishOnClickListener(ChangePassActivity changePassActivity) {
        this.activity = changePassActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
