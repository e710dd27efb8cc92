// Stand-in for the host's X5 browser view (com.tencent.smtt.sdk.WebView): a plain view that keeps
// the URL it was told to load and tells its clients that the page started and finished.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WebView extends FrameLayout {
    private final WebSettings settings = new WebSettings();
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private final List<String> history = new ArrayList<String>();

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        this.webViewClient = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        this.webChromeClient = client;
    }

    public void loadUrl(String url) {
        if (webViewClient != null && webViewClient.shouldOverrideUrlLoading(this, url)) {
            return;
        }
        history.add(url);
        if (webViewClient != null) {
            webViewClient.onPageStarted(this, url, null);
            webViewClient.onPageFinished(this, url);
        }
    }

    /** The URL loaded last, or null. */
    public String getUrl() {
        return history.isEmpty() ? null : history.get(history.size() - 1);
    }

    public boolean canGoBack() {
        return history.size() > 1;
    }

    public void goBack() {
        if (canGoBack()) {
            history.remove(history.size() - 1);
        }
    }

    public void stopLoading() {
    }

    /** Loads the current page again (no new history entry). */
    public void reload() {
        String url = getUrl();
        if (url != null && webViewClient != null) {
            webViewClient.onPageStarted(this, url, null);
            webViewClient.onPageFinished(this, url);
        }
    }

    public void destroy() {
        history.clear();
    }

    public void removeJavascriptInterface(String name) {
    }

    public void addJavascriptInterface(Object object, String name) {
    }

    /** Lets a debugger attach to the page's web contents; the stand-in only records it. */
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        webContentsDebuggingEnabled = enabled;
    }

    private static boolean webContentsDebuggingEnabled;

    /** Carries the WebView a page's new window opens in (onCreateWindow's message). */
    public class WebViewTransport {
        private WebView webview;

        public synchronized void setWebView(WebView webview) { this.webview = webview; }
        public synchronized WebView getWebView() { return webview; }
    }

    /** The scroll change of the page, as the view's own onScrollChanged sees it. */
    public void super_onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /** The page's timers and scripts go on (the screen is shown again); nothing runs here. */
    public void onResume() {
    }

    /** The page's timers and scripts stop (the screen is hidden); nothing runs here. */
    public void onPause() {
    }
}
