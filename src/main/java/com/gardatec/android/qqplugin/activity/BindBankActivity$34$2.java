/*
 * Closes the owning BindBankActivity whenever that dialog is dismissed, by any means, without
 * sending a callback or setting a result.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class BindBankActivity$34$2 implements DialogInterface.OnDismissListener {
    final BindBankActivity$34 outer;

    BindBankActivity$34$2(BindBankActivity$34 outer) {
        this.outer = outer;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.outer.activity.finish();
    }
}
