/*
 * Handles the cancel button of the activity's cancel dialog: it logs a cancel click and then
 * closes the dialog stored in cancelDialog.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final BindBankActivity activity;

    CancelDialogClickListener(BindBankActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.logClick("cancel");
        // Dismisses through the activity's field, not through the dialog passed to the callback.
        activity.cancelDialog.dismiss();
    }
}
