/*
 * Finishes BindBankActivity when its result dialog is dismissed. If the activity has a result, it
 * first reports a bind-success statistic chosen by bind type and returns RESULT_OK.
 */
package com.gardatec.sdk.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.sdk.util.StatReporter;

final class ResultOnDismissListener implements DialogInterface.OnDismissListener {
    final BindBankActivity activity;

    ResultOnDismissListener(BindBankActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        // Without hasResult no result is set, so the caller gets the platform's default cancelled
        // code when the activity finishes.
        if (activity.hasResult) {
            // Bind type 134 reports a register-bind success. Type 133 splits on pwdBind into
            // password and no-password bind. Any other type sends no statistic but still sets the
            // result.
            if (134 == activity.getBindType()) {
                StatReporter.reportBindResult(activity.appId, activity.uin, 134, "extra.registerbind.ok",
                        activity.tokenId, activity.pageId, activity.extraInfo1, activity.extraInfo2);
            } else if (133 == activity.getBindType()) {
                if (activity.pwdBind) {
                    StatReporter.reportBindResult(activity.appId, activity.uin, 133, "extra.pwdbind.ok",
                            activity.tokenId, activity.pageId, activity.extraInfo1, activity.extraInfo2);
                } else {
                    StatReporter.reportBindResult(activity.appId, activity.uin, 133, "extra.nopwdbind.ok",
                            activity.tokenId, activity.pageId, activity.extraInfo1, activity.extraInfo2);
                }
            }
            Intent data = null;
            // The result carries no data intent; the caller learns of success from RESULT_OK
            // alone.
            activity.setResult(Activity.RESULT_OK, data);
        }
        // The activity finishes whether or not a result was set.
        activity.finish();
    }
}
