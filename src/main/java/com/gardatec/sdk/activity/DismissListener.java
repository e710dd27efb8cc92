/*
 * Calls returnToStart on the QR pay activity each time the dialog it is attached to is dismissed.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {

    private final QrcodePayActivity activity;

    DismissListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.returnToStart();
    }
}
