/*
 * Dialog click listener that empties the activity's card number field; the dialog and the index of
 * the pressed button are both ignored.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class BindBankActivity$33 implements DialogInterface.OnClickListener {
    final BindBankActivity activity;
    
    BindBankActivity$33(final BindBankActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final DialogInterface dialogInterface, final int which) {
        activity.mCardNumEdit.setText("");
    }
}
