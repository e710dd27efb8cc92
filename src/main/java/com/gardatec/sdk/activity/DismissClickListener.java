/*
 * Dialog click handler that only dismisses its dialog; the SaveResultDialogTask passed to the
 * constructor is not kept.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    DismissClickListener(SaveResultDialogTask saveResultDialogTask) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
