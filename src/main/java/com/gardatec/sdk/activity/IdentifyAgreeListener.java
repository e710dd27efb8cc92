/*
 * Agree button of the identity dialog. It calls access$200 with true, sends the agree request,
 * dismisses the dialog and reports the "redpackets.identify.agree" stat event.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.StatReporter;

final class IdentifyAgreeListener implements android.content.DialogInterface.OnClickListener {

    IdentifyAgreeListener(GrapSpecifyHBActivity grapSpecifyHBActivity) {
        activity = grapSpecifyHBActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        GrapSpecifyHBActivity.access$200(activity, true);
        activity.sendRequest(Constants.IDENTIFY_AGREE_URL);
        dialogInterface.dismiss();
        StatReporter.report(activity.statSession, activity.uin, activity.getStatPageId(), "redpackets.identify.agree", "", "", 2, "");
    }

    final GrapSpecifyHBActivity activity;
}
