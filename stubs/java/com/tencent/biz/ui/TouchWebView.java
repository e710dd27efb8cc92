// Stand-in for the host's com.tencent.biz.ui.TouchWebView: the host's web view (an x5 WebView)
// that tells a listener about scroll changes.
package com.tencent.biz.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class TouchWebView extends WebView {
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener scrollListener;

    public TouchWebView(Context context) {
        super(context);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    private final com.tencent.mobileqq.webview.swift.WebViewPluginEngine pluginEngine = new com.tencent.mobileqq.webview.swift.WebViewPluginEngine();

    /** The JS bridge plug-ins of this web view. */
    public com.tencent.mobileqq.webview.swift.WebViewPluginEngine getPluginEngine() {
        return pluginEngine;
    }
}
