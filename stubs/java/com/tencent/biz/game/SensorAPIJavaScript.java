// Stand-in for the host's com.tencent.biz.game.SensorAPIJavaScript: the sensor JS API,
// a JS bridge plug-in the wallet adds to its web views; the host fills in its handlers.
package com.tencent.biz.game;

import com.tencent.mobileqq.webview.swift.WebViewPlugin;

public class SensorAPIJavaScript extends WebViewPlugin {
}
