// Stand-in for the host app's plug-in screen base (com.tencent.mobileqq.pluginsdk.PluginActivity):
// a plain Activity through BasePluginActivity.
package com.tencent.mobileqq.pluginsdk;

public class PluginActivity extends BasePluginActivity {
}
