/*
 * Dialog click listener that clears the card number field in CheckBankActivity, ignoring which
 * button was pressed.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class CheckBankActivity$31 implements DialogInterface.OnClickListener {
    final CheckBankActivity activity;

    CheckBankActivity$31(CheckBankActivity outer) {
        activity = outer;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.mCardNumberEdit.setText("");
    }
}
