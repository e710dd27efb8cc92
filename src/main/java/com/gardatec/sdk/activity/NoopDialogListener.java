/*
 * Dialog button listener whose click does nothing. The detail activity passed to the constructor
 * is not kept.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class NoopDialogListener implements android.content.DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialogInterface, int i) {
    }

    NoopDialogListener(HbDetailActivity hbDetailActivity) {
    }
}
