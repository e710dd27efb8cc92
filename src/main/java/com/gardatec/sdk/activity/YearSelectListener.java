/*
 * ClickListener for the year dialog. It reports a stat event, sets year from the clicked index,
 * and clears and reloads both record lists. It then updates the year label and loads the first
 * page again.
 */
package com.gardatec.sdk.activity;

import android.view.View;

import com.gardatec.sdk.util.StatReporter;

import unnamed.ClickListener;

final class YearSelectListener implements ClickListener {

    final HbListActivity activity;

    YearSelectListener(HbListActivity hbListActivity) {
        activity = hbListActivity;
    }

    public void OnClick(View view, int i) {
        activity.dialog.dismiss();
        StatReporter.reportEvent(activity.context, activity.uin, 110, "hongbao.record.changeyear", "", "", 2, "");
        // i counts from baseYear - 1, so i = 1 selects baseYear itself and i = 3 selects baseYear
        // + 2.
        activity.year = (activity.baseYear + i) - 1;
        // Both lists are cleared before notifyDataSetChanged, so the adapters stop showing the old
        // year's rows before reloading.
        activity.recvItems.clear();
        activity.sendItems.clear();
        activity.recvAdapter.notifyDataSetChanged();
        activity.sendAdapter.notifyDataSetChanged();
        activity.recvAdapter.reload();
        activity.sendAdapter.reload();
        activity.yearText.setText((new StringBuilder()).append(activity.year).append("年").toString());
        activity.loadPage(3, 0);
    }


}
