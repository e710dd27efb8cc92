/*
 * Click handler for the bill-error dialog built in NfcPayActivity$14: it sends result -1 with the
 * Bundle holding the wrapped err_msg, then finishes the activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.os.Bundle;

class NfcPayActivity$14$1 implements DialogInterface.OnClickListener {
    final NfcPayActivity$14 outer;
    private final Bundle bundle;

    NfcPayActivity$14$1(NfcPayActivity$14 outer, Bundle bundle) {
        this.outer = outer;
        this.bundle = bundle;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.outer.activity.sendCallback(-1, this.bundle);
        this.outer.activity.finish();
    }
}
