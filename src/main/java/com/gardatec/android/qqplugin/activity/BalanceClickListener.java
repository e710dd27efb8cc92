/*
 * Opens BalanceActivity when tapped, after reporting the tap, but only while the activity's
 * balance view is visible.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
 * @description: 查看余额按钮点击事件处理
 */
final class BalanceClickListener implements View.OnClickListener
{
    private HbBaseActivity activity;

    BalanceClickListener(HbBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // With the balance view hidden or gone, the tap does nothing: no report and no navigation.
        if (activity.balanceView.getVisibility() == View.VISIBLE)
        {
            TenpayReporter.addReportShort(activity.reportKey, activity.getReportType(), "redpackets.opened.balance", "", "", 2, "",
                activity.resultReceiver);


            Intent intent = new Intent(activity, BalanceActivity.class);
            activity.startActivity(intent);
        }
    }
}
