/*
 * Dialog button handler that ends BusinessPayActivity with pay result -1 and an empty message.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
    final BusinessPayActivity activity;

    ExitOnClickListener(BusinessPayActivity businessPayActivity) {
        this.activity = businessPayActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The result is set before finish so it is in place when the activity closes.
        this.activity.setPayResult(-1, "");
        this.activity.finish();
    }
}
