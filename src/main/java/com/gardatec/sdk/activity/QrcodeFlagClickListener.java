/*
 * Dialog click handler that stores "1" in the activity's shared preferences under "qrcode"
 * followed by the uin, using commit so the write completes before onClick returns.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class QrcodeFlagClickListener implements DialogInterface.OnClickListener {

    QrcodeFlagClickListener(QrcodeHbActivity activity) {
        this.activity = activity;
    }

    private final QrcodeHbActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.prefs.edit().putString("qrcode" + activity.uin,
                "1")
                .commit();
    }
}
