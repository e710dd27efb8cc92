package com.gardatec.sdk.activity;

import android.view.View;

final class TransferClickListener implements View.OnClickListener
{

    final QQTransferActivity activity;

    TransferClickListener(QQTransferActivity owner)
    {
        super();
        activity = owner;
    }

    @Override
    public void onClick(View view)
    {
        long nowTime = System.currentTimeMillis();
        // ignore repeated clicks within one second
        if(activity.lastClickTime + 1000L <= nowTime)
        {
            // The time is recorded only on accepted clicks, so constant tapping still gets through
            // once per second.
            activity.lastClickTime = nowTime;
            // Pay stat is 0 when a friend was selected, otherwise 3.
            String payStat = activity.isFriendSelected ? "0" : "3";
            QQTransferActivity.access$900(activity, payStat);
        }
    }
}
