// Stand-in for the host's plug-in service base com.tencent.mobileqq.pluginsdk.PluginService: a
// plain started Service.
package com.tencent.mobileqq.pluginsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PluginService extends Service {
    public IBinder onBind(Intent intent) {
        return null;
    }
}
