/*
 * Dialog button listener that closes the dialog and then launches a preset intent from the
 * transfer activity, expecting a result back.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.Intent;

final class DialogStartActivityListener implements DialogInterface.OnClickListener {

    private TransferActivity host;
    private Intent intent;

    DialogStartActivityListener(TransferActivity host, Intent intent) {
        this.host = host;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The activity receives this launch's result under request code 101.
        this.host.startActivityForResult(this.intent, 101);
    }

}
