/*
 * Dialog click handler that calls exit on the QrcodeHbActivity it was built with, whichever button
 * is pressed.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {

    ExitClickListener(QrcodeHbActivity activity) {
        this.activity = activity;
    }

    private final QrcodeHbActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.exit();
    }
}
