/*
 * Dialog button listener that makes the detail activity retry loading when clicked.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class RetryDialogListener implements android.content.DialogInterface.OnClickListener {

    RetryDialogListener(HbDetailActivity hbDetailActivity) {
        activity = hbDetailActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        activity.retryLoad();
    }

    final HbDetailActivity activity;
}
