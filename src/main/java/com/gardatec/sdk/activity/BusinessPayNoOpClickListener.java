package com.gardatec.sdk.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler with no action; the activity argument is ignored.
 */
final class BusinessPayNoOpClickListener implements DialogInterface.OnClickListener {
    BusinessPayNoOpClickListener(BusinessPayActivity businessPayActivity) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
