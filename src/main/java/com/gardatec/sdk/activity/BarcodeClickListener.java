/*
 * Dialog click handler that reports a barcode event and then switches the QR pay activity to its
 * full-screen barcode state, whichever button is pressed.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class BarcodeClickListener implements DialogInterface.OnClickListener {

    private final QrcodePayActivity activity;

    BarcodeClickListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.reportEvent("barcode");
        activity.switchState(QrcodePayActivity.STATE_FULLSCREEN_BAR_STATE);
    }
}
