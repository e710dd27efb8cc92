/*
 * Dialog button handler that reports the non-sent event with the activity's source type and then
 * cancels the dialog, leaving the activity on its current step.
 */
package com.pay.ui.channel;

import android.content.DialogInterface;

import sdk.StatReporter;

final class HfNonSentListener implements android.content.DialogInterface.OnClickListener {

    HfNonSentListener(APHFPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StatReporter.getInstance().report("sdk.hfpop.nonsent", activity.sourceType);
        dialog.cancel();
    }

    final APHFPayActivity activity;

}
