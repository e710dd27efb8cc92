/*
 * Button handler for the SMS explanation dialog that does nothing itself; the listener passed in
 * is not kept.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class DialogNoOpListener implements DialogInterface.OnClickListener {
    DialogNoOpListener(SmsWhyClickListener smsWhyClickListener) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
