/*
 * BroadcastReceiver for head-image results. It takes the parallel "uinList" and "headPathList"
 * extras and, only when both are non-empty and the same size, hands them to a HeadItemThread on
 * TaskExecutor. The items are then built off the receiving thread.
 */
package com.gardatec.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardatec.sdk.callback.TaskExecutor;
import com.gardatec.sdk.util.SdkLog;

import java.util.ArrayList;

final class HeadImageReceiver extends BroadcastReceiver {

    final HbDetailActivity activity;

    HeadImageReceiver(HbDetailActivity hbDetailActivity) {
        activity = hbDetailActivity;
    }

    public void onReceive(Context context, Intent intent) {
        SdkLog.logInfo("接收到头像拉取成功的广播");
        ArrayList arrayList = intent.getStringArrayListExtra("uinList");
        ArrayList arraylist1 = intent.getStringArrayListExtra("headPathList");
        if (isNonEmpty(arrayList) && isNonEmpty(arraylist1) && arrayList.size() == arraylist1.size())
            TaskExecutor.getInstance().execute(new HeadItemThread(activity, arrayList, arraylist1));
    }

    private boolean isNonEmpty(ArrayList arrayList) {
        // A null list counts as empty.
        return arrayList != null && arrayList.size() > 0;
    }
}
