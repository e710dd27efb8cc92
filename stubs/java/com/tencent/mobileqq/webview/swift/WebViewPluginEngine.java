// Stand-in for the host's com.tencent.mobileqq.webview.swift.WebViewPluginEngine: the plug-ins of
// one web view; each page event (url, event type, extra info) goes to them in order until one
// handles it. a(...) is the host's short name for handleEvent.
package com.tencent.mobileqq.webview.swift;

import java.util.ArrayList;
import java.util.List;

public class WebViewPluginEngine {
    private final List<WebViewPlugin> plugins = new ArrayList<>();

    public void addPlugin(WebViewPlugin plugin) {
        plugins.add(plugin);
    }

    public boolean handleEvent(String url, long type, Object info) {
        for (WebViewPlugin plugin : plugins) {
            if (plugin.handleEvent(url, type, info)) {
                return true;
            }
        }
        return false;
    }

    public boolean a(String url, long type, Object info) {
        return handleEvent(url, type, info);
    }
}
