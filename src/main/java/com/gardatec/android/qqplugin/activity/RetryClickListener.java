/*
 * The retry button resets FingerPayActivity's identify state and clears its stored fingerprint id.
 * The dialog itself is not dismissed here.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    private FingerPayActivity owner;

     RetryClickListener(FingerPayActivity activity) {
        owner = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {

        owner.resetIdentifyState();
        owner.clearFingerprintId();
    }
}
