// Stand-in for the host's com.tencent.biz.webviewplugin.PayJsPlugin: the pay JS API,
// a JS bridge plug-in the wallet adds to its web views; the host fills in its handlers.
package com.tencent.biz.webviewplugin;

import com.tencent.mobileqq.webview.swift.WebViewPlugin;

public class PayJsPlugin extends WebViewPlugin {
}
