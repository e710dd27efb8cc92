/*
 * Dialog click handler with no behaviour in either its constructor or onClick; the activity
 * argument goes unused.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class EmptyClickListenerD implements DialogInterface.OnClickListener {
    EmptyClickListenerD(QrcodePayActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
