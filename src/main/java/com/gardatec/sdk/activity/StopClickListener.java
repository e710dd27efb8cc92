/*
 * Dialog click handler that reports the stop event and then calls requestCert on the QR pay
 * activity, whichever button is pressed.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class StopClickListener implements DialogInterface.OnClickListener {

    private final QrcodePayActivity activity;

    StopClickListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.reportEventWithExtra("paycode.stop.", "stop");
        activity.requestCert();
    }
}
