/*
 * Handles the back button on a GraphbActivity. It records one report event, then returns result
 * code 0 with an empty retmsg and closes the activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class BackButtonClickListener implements View.OnClickListener {
    private GraphbActivity owner;

    BackButtonClickListener(GraphbActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        // Event choice: a hardware-key back uses a "keyback" suffix and a button back uses "back".
        // An unopened packet maps to redpackets.opened, theme type 6 to theme.detail, and anything
        // else to theme.grap.
        if (owner.fromKeyBack) {
            if (!owner.isOpened) {
                TenpayReporter.addReportShort(owner.reportSource, owner.getReportId(),
                        "redpackets.opened.keyback", "", "", 2, "", owner.reportReceiver);
            } else if (6 == owner.themeType) {
                TenpayReporter.addReportShort(owner.reportSource,
                        owner.getReportId(), "theme.detail.keyback",
                        "", "", 2, "", owner.reportReceiver);
            } else {
                TenpayReporter.addReportShort(owner.reportSource, owner.getReportId(),
                        "theme.grap.keyback", "", "", 2, "", owner.reportReceiver);
            }
        } else if (!owner.isOpened) {
            TenpayReporter.addReportShort(owner.reportSource, owner.getReportId(), "redpackets.opened.back", "", "", 2, "", owner.reportReceiver);

        } else {
            if (6 == owner.themeType) {
                TenpayReporter.addReportShort(owner.reportSource,
                        owner.getReportId(), "theme.detail.back",
                        "", "", 2, "", owner.reportReceiver);
            } else {
                TenpayReporter.addReportShort(owner.reportSource, owner.getReportId(), "theme.grap.back", "", "", 2, "", owner.reportReceiver);
            }
        }
        Object[] logArgs = new Object[1];
        logArgs[0] = "onClick mBackBtn";

        Bundle bundle = new Bundle();
        bundle.putString("retmsg", "");
        // The result is stored before finish so the caller can receive it.
        owner.setResultData(0, bundle);
        owner.finish();
    }
}
