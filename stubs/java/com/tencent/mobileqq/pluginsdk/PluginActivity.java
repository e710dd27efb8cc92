// Stand-in for the host app's plug-in activity (com.tencent.mobileqq.pluginsdk.PluginActivity):
// an Activity, like BasePluginActivity, that plug-in screens extend.
package com.tencent.mobileqq.pluginsdk;

public class PluginActivity extends BasePluginActivity {
}
