/*
 * Closes the pay screen when the bill-error dialog's OK is clicked. It sets result code -1 with
 * the prepared retmsg bundle on the activity held by PayResultCallback, then finishes that
 * activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.os.Bundle;

final class BillErrorDialogListener implements DialogInterface.OnClickListener {
    private PayResultCallback callback;
    private Bundle bundle;

    BillErrorDialogListener(PayResultCallback payResultCallback, Bundle bundle) {
        this.callback = payResultCallback;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.callback.activity.setPayResult(-1, this.bundle);
        this.callback.activity.finish();
    }
}
