/*
 * Handles cancel on the valid-date activity. It reports a statistics event that tells a back-key
 * exit (fromKeyBack) from a cancel click, then returns RESULT_CANCELED with no data and finishes
 * the activity.
 */
package com.gardatec.sdk.activity;

import android.app.Activity;
import android.view.View;

import com.gardatec.sdk.util.StatReporter;

final class DateCancelClickListener implements View.OnClickListener {
    final ChangeValidDateActivity activity;

    DateCancelClickListener(ChangeValidDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.fromKeyBack) {
            StatReporter.report(this.activity.statContext, this.activity.statUin, this.activity.statPage, "change.date.keyback", this.activity.statChannel, this.activity.statScene, this.activity.statExtra, this.activity.statAttach);
            this.activity.setResult(Activity.RESULT_CANCELED, null);
        } else {
            StatReporter.report(this.activity.statContext, this.activity.statUin, this.activity.statPage, "change.date.cancel", this.activity.statChannel, this.activity.statScene, this.activity.statExtra, this.activity.statAttach);
        }
        this.activity.setResult(Activity.RESULT_CANCELED, null);
        // The result is set before finish so that it is delivered to the calling activity.
        this.activity.finish();
    }
}
