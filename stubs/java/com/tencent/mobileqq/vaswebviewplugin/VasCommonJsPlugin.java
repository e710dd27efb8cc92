// Stand-in for the host's com.tencent.mobileqq.vaswebviewplugin.VasCommonJsPlugin: the value-added services JS API,
// a JS bridge plug-in the wallet adds to its web views; the host fills in its handlers.
package com.tencent.mobileqq.vaswebviewplugin;

import com.tencent.mobileqq.webview.swift.WebViewPlugin;

public class VasCommonJsPlugin extends WebViewPlugin {
}
