/*
 * Broadcast receiver tied to one PayActivity. On any received intent it logs an empty message,
 * runs cleanup and then finishes the activity; the intent's action and extras are not read.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.DebugLog;

final class FinishBroadcastReceiver extends BroadcastReceiver {
    private PayActivity activity;

    FinishBroadcastReceiver(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        DebugLog.info(PayActivity.TAG, "");
        this.activity.cleanup();
        this.activity.finish();
    }
}
