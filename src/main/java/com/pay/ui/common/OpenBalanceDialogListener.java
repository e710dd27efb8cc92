/*
 * Click handler for a dialog button. It cancels the dialog, then starts APBalanceSaveSuccActivity
 * from the context given at construction, so that context must be able to start activities.
 */
package com.pay.ui.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.pay.account.APBalanceSaveSuccActivity;

final class OpenBalanceDialogListener implements DialogInterface.OnClickListener {
    private Context context;

    OpenBalanceDialogListener(Context context) {
        this.context = context;
    }

    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        Intent intent = new Intent();
        intent.setClass(this.context, APBalanceSaveSuccActivity.class);
        this.context.startActivity(intent);
    }
}
