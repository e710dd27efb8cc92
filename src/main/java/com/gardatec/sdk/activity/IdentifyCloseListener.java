/*
 * Close button of the identity dialog. It dismisses the dialog, reports the
 * "redpackets.identify.close" stat event and then finishes the activity, so declining leaves the
 * page.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.StatReporter;

final class IdentifyCloseListener implements android.content.DialogInterface.OnClickListener {

    IdentifyCloseListener(GrapSpecifyHBActivity grapSpecifyHBActivity) {
        activity = grapSpecifyHBActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        StatReporter.report(activity.statSession, activity.uin, activity.getStatPageId(), "redpackets.identify.close", "", "", 2, "");
        activity.finish();
    }

    final GrapSpecifyHBActivity activity;
}
