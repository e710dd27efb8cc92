/*
 * Runnable that loads a new item list into the activity's adapter and refreshes the views that
 * depend on it. When there is nothing to show, it closes the activity instead.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.util.DebugLog;

import java.util.ArrayList;

final class ListRefreshTask implements Runnable
{
    private QrcodeHbActivity activity;
    private ArrayList items;

    ListRefreshTask(QrcodeHbActivity activity, ArrayList items)
    {
        this.activity = activity;
        this.items = items;
    }

    public final void run()
    {
        DebugLog.info("CFT", "mainThread:" + Thread.currentThread().getId());
        // A null or empty list dismisses the loading dialog and closes the activity, so the screen
        // is never shown with no items.
        if ((items != null) && (items.size() > 0))
        {
            // The adapter is cleared before adding, so old entries never remain beside the new
            // ones.
            this.activity.adapter.clear();
            this.activity.adapter.addItems(items, false);
            this.activity.adapter.notifyDataSetChanged();
            // Indicators, the send button and brightness are updated only after the adapter holds
            // the new items.
            this.activity.updateIndicators();
            this.activity.updateSendButton();
            this.activity.resetBrightness();
        }
        else
        {
        	this.activity.dismissDialog();
        	this.activity.closeActivity();
        }
    }
}
