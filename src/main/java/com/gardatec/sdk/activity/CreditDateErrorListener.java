/*
 * Dialog button handler for the credit date error that asks BusinessPayActivity to start the date
 * change and then reports the change event with the activity's statistics fields.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.StatReporter;

final class CreditDateErrorListener implements DialogInterface.OnClickListener {
    final BusinessPayActivity activity;

    CreditDateErrorListener(BusinessPayActivity businessPayActivity) {
        this.activity = businessPayActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The activity call runs before the report, which uses the same fields as the cancel event
        // apart from its name.
        this.activity.onCreditDateChange();
        StatReporter.report(this.activity.statSource, this.activity.statUin, 15, "creditdatechange.error.change", this.activity.statSessionId, this.activity.statChannel, this.activity.statOrderId, this.activity.statExtra, Integer.parseInt("66209040"));
    }
}
