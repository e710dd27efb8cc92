/*
 * Confirm-button handler: it closes the dialog, reports the sent event with the activity's source
 * type, then moves the activity on through goNext.
 */
package com.pay.ui.channel;

import android.content.DialogInterface;

import sdk.StatReporter;

final class HfExitConfirmListener implements android.content.DialogInterface.OnClickListener {

    HfExitConfirmListener(APHFPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        StatReporter.getInstance().report("sdk.hfpop.sent", activity.sourceType);
        activity.goNext();
    }

    final APHFPayActivity activity;

}
