/*
 * Background Runnable that requests the finished page URL with HttpURLConnection. It hides the
 * WebView on the UI thread when the response code is not 200 or the request throws.
 */
package com.gardatec.sdk.activity;

import com.tencent.smtt.sdk.WebView;

import java.net.HttpURLConnection;
import java.net.URL;

final class PageStatusChecker implements Runnable {

    final String url;
    final WebView webView;
    final AdWebViewClient client;

    PageStatusChecker(AdWebViewClient adWebViewClient, String s, WebView webview) {
        client = adWebViewClient;
        url = s;
        webView = webview;
    }

    public void run() {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) (new URL(url)).openConnection();
            int i = httpURLConnection.getResponseCode();
            // host.context must be an HbDetailActivity, because its uiHandler is the way back to
            // the UI thread. The connection is disconnected in finally on every path.
            if (i != 200)
                ((HbDetailActivity) client.host.context).uiHandler.post(new HideWebViewRunnable(this));
        } catch (Exception exception) {
            ((HbDetailActivity) client.host.context).uiHandler.post(new HideWebViewOnErrorRunnable(this));
        } finally {
            if (httpURLConnection != null)
                httpURLConnection.disconnect();
        }
    }
}
