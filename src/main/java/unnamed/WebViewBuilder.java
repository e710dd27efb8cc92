package unnamed;

import android.content.Intent;

import com.tencent.biz.ui.TouchWebView;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.webview.swift.WebViewPlugin;
import com.tencent.mobileqq.webview.swift.WebViewPluginEngine;

import java.util.ArrayList;

/**
 * Builds a wrapper's web view: makes the view and joins the wallet's JS plug-ins to it; notes how
 * long each step took (for the page performance report).
 */
public class WebViewBuilder {

    public long viewInflateTime;
    public long initBrowserTime;
    public WebViewPluginEngine pluginEngine;
    private final WebViewWrapper wrapper;

    public WebViewBuilder(WebViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /** intent and extra may be null; app is the account the page's plug-ins act for. */
    public TouchWebView build(Intent intent, AppInterface app, Object extra) {
        long start = System.currentTimeMillis();
        TouchWebView webView = wrapper.getWebView();
        viewInflateTime = System.currentTimeMillis() - start;
        start = System.currentTimeMillis();
        webView.getSettings().setJavaScriptEnabled(true);
        ArrayList<WebViewPlugin> plugins = new ArrayList<WebViewPlugin>();
        WalletUtils.registerJsPlugins(plugins);
        pluginEngine = new WebViewPluginEngine();
        for (WebViewPlugin plugin : plugins) {
            pluginEngine.addPlugin(plugin);
        }
        initBrowserTime = System.currentTimeMillis() - start;
        return webView;
    }
}
