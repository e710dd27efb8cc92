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

    protected void onCreate(Bundle bundle) {
        sRuntime = this;
        super.onCreate(bundle);
    }
}
