/*
 * Cancel handler for the phone-number activity. It sets RESULT_CANCELED with no data, finishes the
 * activity, and reports a statistics event that tells a back-key exit from a cancel click.
 */
package com.gardatec.sdk.activity;

import android.app.Activity;
import android.view.View;

import com.gardatec.sdk.util.StatReporter;

final class PhoneCancelClickListener implements View.OnClickListener {
    final ChangePhoneNumActivity activity;

    PhoneCancelClickListener(ChangePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result is set before finish so that the caller receives it; the report below still
        // runs, because finish only schedules the close.
        this.activity.setResult(Activity.RESULT_CANCELED, null);
        this.activity.finish();
        if (this.activity.fromKeyBack) {
            StatReporter.report(this.activity.statContext, this.activity.statUin, this.activity.statPage, "change.phone.keyback", this.activity.statChannel, this.activity.statScene, this.activity.statExtra, this.activity.statAttach);
        } else {
            StatReporter.report(this.activity.statContext, this.activity.statUin, this.activity.statPage, "change.phone.cancel", this.activity.statChannel, this.activity.statScene, this.activity.statExtra, this.activity.statAttach);
        }
    }
}
