/*
 * Handles the go button of the activity's dialog: it records a go click and then moves the flow on
 * through goNext.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class GoDialogClickListener implements DialogInterface.OnClickListener {
    final BindBankActivity activity;

    GoDialogClickListener(BindBankActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The click is logged before the flow advances.
        activity.logClick("go");
        activity.goNext();
    }
}
