// Stand-in for the host's com.tencent.mobileqq.pluginsdk.ipc.RemoteResultCallback: gets the result
// Bundle of an asynchronous call into the host process.
package com.tencent.mobileqq.pluginsdk.ipc;

import android.os.Bundle;

public abstract class RemoteResultCallback {
    public abstract void onCallback(Bundle result);
}
