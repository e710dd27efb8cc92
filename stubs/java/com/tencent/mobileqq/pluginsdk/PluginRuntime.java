// Stand-in for the host's plug-in runtime com.tencent.mobileqq.pluginsdk.PluginRuntime: an
// AppRuntime a plug-in extends; getRuntime() is the plug-in runtime made last (the one in use).
package com.tencent.mobileqq.pluginsdk;

import android.os.Bundle;

import mqq.app.AppRuntime;

public class PluginRuntime extends AppRuntime {
    private static PluginRuntime sRuntime;

    public static PluginRuntime getRuntime() {
        return sRuntime;
    }

    /** The host's click-event report: goes to the log. */
    public void reportClickEvent(String tag, String mainAction, String subAction, String actionName, String fromType,
            int count, int result, String r2, String r3, String r4, String r5) {
        android.util.Log.i("PluginRuntime", tag + "|" + mainAction + "|" + subAction + "|" + actionName + "|" + fromType
                + "|" + count + "|" + result + "|" + r2 + "|" + r3 + "|" + r4 + "|" + r5);
    }

    protected void onCreate(Bundle bundle) {
        sRuntime = this;
        super.onCreate(bundle);
    }
}
