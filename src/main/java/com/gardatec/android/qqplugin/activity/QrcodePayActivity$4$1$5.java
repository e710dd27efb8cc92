/*
 * Dialog listener that reports -1 with a null bundle and finishes the activity. Unlike $4$1$3, it
 * leaves the stored qrcode_pay_cid in place.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class QrcodePayActivity$4$1$5 implements DialogInterface.OnClickListener {
    final QrcodePayActivity$4$1 parent;

    QrcodePayActivity$4$1$5(QrcodePayActivity$4$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.parent.receiver.activity.sendCallback(-1, null);
        this.parent.receiver.activity.finish();
    }
}
