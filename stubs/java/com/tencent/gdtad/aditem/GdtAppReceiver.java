/*
 * Stand-in for the host's com.tencent.gdtad.aditem.GdtAppReceiver: hears of the apps an ad's
 * download finished installing, while registered with a context.
 */
package com.tencent.gdtad.aditem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class GdtAppReceiver extends BroadcastReceiver {
    public void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
