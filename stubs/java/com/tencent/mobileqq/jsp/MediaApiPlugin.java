// Stand-in for the host's com.tencent.mobileqq.jsp.MediaApiPlugin: the media JS API,
// a JS bridge plug-in the wallet adds to its web views; the host fills in its handlers.
package com.tencent.mobileqq.jsp;

import com.tencent.mobileqq.webview.swift.WebViewPlugin;

public class MediaApiPlugin extends WebViewPlugin {
}
