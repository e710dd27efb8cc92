/*
 * Dialog listener reached through $4$1's receiver. It records a confirm trace for the error
 * dialog, dismisses it and then calls refreshQrcode(true, true).
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class QrcodePayActivity$4$1$1 implements DialogInterface.OnClickListener {
    final QrcodePayActivity$4$1 parent;

    QrcodePayActivity$4$1$1(QrcodePayActivity$4$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.parent.receiver.activity.addTraceData("paycode.error.", "confirm");
        dialogInterface.dismiss();
        this.parent.receiver.activity.refreshQrcode(true, true);
    }
}
