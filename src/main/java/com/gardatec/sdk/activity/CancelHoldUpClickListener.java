/*
 * Handles the cancel button of the bind screen's hold-up dialog: it closes the dialog and reports
 * a cancel statistic tagged with the activity's hold-up type.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.StatReporter;

final class CancelHoldUpClickListener implements DialogInterface.OnClickListener {
    final BindBankActivity activity;

    CancelHoldUpClickListener(BindBankActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The int hold-up type is converted to decimal text before reporting, so 2 becomes "2".
        StatReporter.report(activity.appId, activity.uin, activity.getBindType(), "pay.hold-up.cancel", activity.bizCode,
                activity.pageId, String.valueOf(activity.holdUpType), activity.extraInfo1, activity.extraInfo2);
    }
}
