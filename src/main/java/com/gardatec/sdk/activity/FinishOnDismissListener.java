/*
 * Finishes BindBankActivity whenever the dialog it is attached to is dismissed, whatever caused
 * the dismissal.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final BindBankActivity activity;

    FinishOnDismissListener(BindBankActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
