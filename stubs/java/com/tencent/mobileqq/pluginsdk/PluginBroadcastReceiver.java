// Stand-in for the host's com.tencent.mobileqq.pluginsdk.PluginBroadcastReceiver: a plain
// BroadcastReceiver of a plug-in.
package com.tencent.mobileqq.pluginsdk;

import android.content.BroadcastReceiver;

public abstract class PluginBroadcastReceiver extends BroadcastReceiver {
}
