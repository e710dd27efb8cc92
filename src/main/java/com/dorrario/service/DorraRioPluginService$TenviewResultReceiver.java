package com.dorrario.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

/**
 * The result of a view the service opened (PayInvokerId 22): the result goes back to the host's
 * pay result receiver under the view's tag, and the service leaves the plug-in; the view's
 * progress reports (99999) are not results. After release, results are dropped.
 */
public class DorraRioPluginService$TenviewResultReceiver extends ResultReceiver {
    private DorraRioPluginService service;
    final String tag;

    public DorraRioPluginService$TenviewResultReceiver(DorraRioPluginService service, String tag) {
        super(new Handler(Looper.getMainLooper()));
        this.service = service;
        this.tag = tag;
    }

    protected void onReceiveResult(int resultCode, Bundle resultData) {
        DorraRioPluginService pluginService = this.service;
        if (pluginService != null && resultCode != 99999) {
            pluginService.sendPayResult(this.tag, resultCode, resultData);
            pluginService.exitPlugin();
        }
    }

    public void release() {
        this.service = null;
    }
}
