/*
 * Handles a click on a button of the dialog that BindBankActivity$34 shows: it closes the owning
 * activity, and first sends a -1 callback with an empty Bundle when mEnterType is 1.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.os.Bundle;

class BindBankActivity$34$1 implements DialogInterface.OnClickListener {
    final BindBankActivity$34 outer;

    BindBankActivity$34$1(BindBankActivity$34 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        if (this.outer.activity.mEnterType == 1) {
            this.outer.activity.sendCallback(-1, bundle);
        }
        this.outer.activity.finish();
    }
}
