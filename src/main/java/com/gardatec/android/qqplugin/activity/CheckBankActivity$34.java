/*
 * Dismiss listener that finishes CheckBankActivity whenever its dialog goes away, whatever path
 * closed that dialog.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class CheckBankActivity$34 implements DialogInterface.OnDismissListener {
    final CheckBankActivity activity;

    CheckBankActivity$34(CheckBankActivity outer) {
        activity = outer;
    }

    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
