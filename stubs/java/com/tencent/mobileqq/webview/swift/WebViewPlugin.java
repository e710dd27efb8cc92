// Stand-in for the host's web view plug-in base com.tencent.mobileqq.webview.swift.WebViewPlugin:
// a JS bridge plug-in of a web view; the engine passes it the page events.
package com.tencent.mobileqq.webview.swift;

public class WebViewPlugin {
    /** What the plug-in runs in: the web view it is attached to. */
    public static class PluginRuntime {
        public com.tencent.biz.pubaccount.CustomWebView webView;

        public com.tencent.biz.pubaccount.CustomWebView getWebView() {
            return webView;
        }
    }

    public PluginRuntime mRuntime;

    /** Returns true when the plug-in handled the event. */
    public boolean handleEvent(String url, long type, Object info) {
        return false;
    }
}
