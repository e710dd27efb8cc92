package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class ChangePassFinishOnDismissListener implements DialogInterface.OnDismissListener {
    final ChangePassActivity activity;

    ChangePassFinishOnDismissListener(ChangePassActivity changePassActivity) {
        this.activity = changePassActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Every dismissal of the dialog finishes the activity, whatever caused it.
        this.activity.finish();
    }
}
