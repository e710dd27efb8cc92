/*
 * Dialog button handler that finishes BindBankActivity on any click. It ignores the dialog and the
 * button index and sets no result.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class FinishDialogClickListener implements DialogInterface.OnClickListener {
    final BindBankActivity activity;

    FinishDialogClickListener(BindBankActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
