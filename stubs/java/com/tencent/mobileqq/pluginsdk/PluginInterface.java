// Stand-in for the host's com.tencent.mobileqq.pluginsdk.PluginInterface: calls from a plug-in
// screen into the host process by name, with a Bundle.
package com.tencent.mobileqq.pluginsdk;

import android.os.Bundle;

import com.tencent.mobileqq.pluginsdk.ipc.RemoteResultCallback;

public interface PluginInterface {
    Bundle transfer(String cmd, Bundle args);

    void transferAsync(String cmd, Bundle args, RemoteResultCallback callback);
}
