/*
 * When the dialog is dismissed, it copies the activity's dialogPending flag into dialogShown, so
 * the shown state takes whatever value is pending at that moment.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class ResetFlagOnDismissListener implements DialogInterface.OnDismissListener {
    final BindBankActivity activity;

    ResetFlagOnDismissListener(BindBankActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        activity.dialogShown = activity.dialogPending;
    }
}
