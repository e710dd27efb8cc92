// Stand-in for the host's web view plug-in base com.tencent.mobileqq.webview.swift.WebViewPlugin:
// a JS bridge plug-in of a web view; the engine passes it the page events.
package com.tencent.mobileqq.webview.swift;

public class WebViewPlugin {
    /** Returns true when the plug-in handled the event. */
    public boolean handleEvent(String url, long type, Object info) {
        return false;
    }
}
