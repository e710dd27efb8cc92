/*
 * Deposit dialog button handler that adds no action on click and keeps no reference to the
 * activity passed in.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class DepositDialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    DepositDialogDismissListener(DepositActivity activity) {

    }
}
