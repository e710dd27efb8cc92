/*
 * Dialog click handler that restarts the QR pay flow: it clears the cert id, switches to the start
 * state, resets the title and reports a show event.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.dorrario.R;

final class RestartPayClickListenerB implements DialogInterface.OnClickListener {


    RestartPayClickListenerB(QrcodePayActivity activity) {
        this.activity = activity;
    }

    private final QrcodePayActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearCertId();
        activity.switchState(QrcodePayActivity.STATE_QRCODE_START_STATE);
        activity.titleText.setText(R.string.gd);
        activity.reportEvent("show");
    }
}
