/*
 * Handles a tap on the change-card control by logging it and then handing the card switch to
 * BankListActivity.changeCard.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class BankListChangeCardListener
    implements android.view.View.OnClickListener
{

    private BankListActivity activity;

    BankListChangeCardListener(BankListActivity bankListactivity)
    {
        activity = bankListactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The report is queued before changeCard runs, so the tap is logged however the switch
        // turns out.
        TenpayReporter.addReportShort(activity.reportOwner, activity.reportId, "cash.index.changecard", "", "", 2, "", activity.reportExtra);
        BankListActivity.changeCard(activity);
    }
}
