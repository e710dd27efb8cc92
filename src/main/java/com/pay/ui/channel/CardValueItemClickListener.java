/*
 * Turns a tap on a card-value list row into a selection: it reports the row position, then passes
 * the matching entry of the supplied list to selectCardValue.
 */
package com.pay.ui.channel;

import android.view.View;
import android.widget.AdapterView;

import com.pay.tool.APDataReportManager;

import java.util.List;

final class CardValueItemClickListener implements AdapterView.OnItemClickListener {

    private APMCardValueActivity activity;
    private final List items;

    CardValueItemClickListener(APMCardValueActivity activity, List list) {
        this.activity = activity;
        items = list;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i,
            long l) {
        APDataReportManager.getInstance().insertData("sdk.pcard.click",
                activity.saveType, null, "f" + String.valueOf(i), null);
        // Position i indexes the list directly, so the list must follow the adapter's row order
        // and hold Strings; a tap on row 2 reports "f2" and selects items.get(2).
        activity.selectCardValue((String) items.get(i));
    }
}
