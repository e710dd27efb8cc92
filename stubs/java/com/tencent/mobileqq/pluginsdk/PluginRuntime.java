// Stand-in for the host app's plug-in runtime (com.tencent.mobileqq.pluginsdk.PluginRuntime): the
// host's click-event report goes to the log; outside the host there is no runtime.
package com.tencent.mobileqq.pluginsdk;

import android.util.Log;

public class PluginRuntime {
    private static PluginRuntime runtime = new PluginRuntime();

    public static PluginRuntime getRuntime() {
        return runtime;
    }

    public void reportClickEvent(String tag, String mainAction, String subAction, String actionName, String fromType,
            int count, int result, String r2, String r3, String r4, String r5) {
        Log.i("PluginRuntime", tag + "|" + mainAction + "|" + subAction + "|" + actionName + "|" + fromType + "|" + count
                + "|" + result + "|" + r2 + "|" + r3 + "|" + r4 + "|" + r5);
    }
}
