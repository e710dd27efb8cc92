/*
 * Handles the button on the step-password success dialog: it reports the
 * "stepwd.second.beingcheck" event with the owning activity's report fields, then sets RESULT_OK
 * and finishes that activity, so the caller receives an OK result. Reporting comes before finish
 * so the event is sent while the activity is still alive.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class StepPwdSuccessListener implements DialogInterface.OnClickListener {
    private StepPwdChecker owner;

    StepPwdSuccessListener(StepPwdChecker activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TenpayReporter.report(this.owner.activity.mReportUin, this.owner.activity.getReportSource(), "stepwd.second.beingcheck", this.owner.activity.mReportValue, this.owner.activity.mReportDetail, this.owner.activity.mReportChannel, this.owner.activity.mReportScene, this.owner.activity.mReportFrom);
        this.owner.activity.setResult(Activity.RESULT_OK);
        this.owner.activity.finish();
    }
}
