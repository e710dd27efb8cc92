/*
 * Dialog listener that clears isRefresh and calls requestPayMark again, the same pair of steps as
 * $16's code 4. It does not dismiss the dialog.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class QrcodePayActivity$4$1$4 implements DialogInterface.OnClickListener {
    final QrcodePayActivity$4$1 parent;

    QrcodePayActivity$4$1$4(QrcodePayActivity$4$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.parent.receiver.activity.isRefresh = false;
        this.parent.receiver.activity.requestPayMark();
    }
}
