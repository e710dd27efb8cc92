package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ChangeCardButtonClickListener
    implements android.view.View.OnClickListener
{

    private BankListActivity activity;

    ChangeCardButtonClickListener(BankListActivity bankListactivity)
    {
        activity = bankListactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Reports, then switches cards; the key is shared with BankListChangeCardListener, so
        // reports cannot tell the two clicks apart.
        TenpayReporter.addReportShort(activity.reportOwner, activity.reportId, "cash.index.changecard", "", "", 2, "", activity.reportExtra);
        BankListActivity.changeCard(activity);
    }
}
