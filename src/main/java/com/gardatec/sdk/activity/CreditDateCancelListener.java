/*
 * Dialog button handler for the credit date error that only reports a cancel event to
 * StatReporter, using the statistics fields held by BusinessPayActivity.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.StatReporter;

final class CreditDateCancelListener implements DialogInterface.OnClickListener {
    final BusinessPayActivity activity;

    CreditDateCancelListener(BusinessPayActivity businessPayActivity) {
        this.activity = businessPayActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The arguments match the change event except for the event name, which is what tells the
        // two outcomes apart.
        StatReporter.report(this.activity.statSource, this.activity.statUin, 15, "creditdatechange.error.cancel", this.activity.statSessionId, this.activity.statChannel, this.activity.statOrderId, this.activity.statExtra, Integer.parseInt("66209040"));
    }
}
