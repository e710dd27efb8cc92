// Stand-in for the host's plug-in service base com.tencent.mobileqq.pluginsdk.PluginService: a
// plain started Service. openActivity starts a plug-in screen through the host's proxy screen;
// the stand-in starts the intent as it is (it already names the plug-in's screen).
package com.tencent.mobileqq.pluginsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PluginService extends Service {
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void openActivity(Intent intent, String proxyActivity, String activityName, boolean newTask) {
        startActivity(intent);
    }
}
