// Stand-in for the host's com.tencent.mobileqq.vaswebviewplugin.QWalletCommonJsPlugin: the wallet common JS API,
// a JS bridge plug-in the wallet adds to its web views; the host fills in its handlers.
package com.tencent.mobileqq.vaswebviewplugin;

import com.tencent.mobileqq.webview.swift.WebViewPlugin;

public class QWalletCommonJsPlugin extends WebViewPlugin {
}
