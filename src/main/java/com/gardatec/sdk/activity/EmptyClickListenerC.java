/*
 * Dialog click handler that does nothing when pressed; its constructor discards the
 * QrcodePayActivity argument.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class EmptyClickListenerC implements DialogInterface.OnClickListener {
    EmptyClickListenerC(QrcodePayActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
