/*
 * A WebViewClient for a BalanceActivity page: only the owner's bannerUrl loads inside the WebView,
 * and every other link goes to the owner's openUrl. The view is hidden when the page ends as
 * about:blank and when loading reports an error. On systems below API 19 it is also hidden when a
 * second request for the page fails or returns a status other than 200.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Build;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class PageWebViewClient extends WebViewClient {
    private BalanceActivity owner = null;

    PageWebViewClient(final BalanceActivity balanceActivity) {
        this.owner = balanceActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        // Returning false lets the WebView go on loading; returning true tells it openUrl has
        // taken the link.
        if (url.equals(this.owner.bannerUrl)) {
            webView.loadUrl(url);
            return false;
        } else {
            this.owner.openUrl(url);
            return true;
        }
    }

    // 低于 4.4 的系统上再请求一次页面，请求失败时隐藏 WebView
    @Override
    public final void onPageFinished(WebView view, final String url) {
        if ("about:blank".equals(url)) {
            view.setVisibility(View.GONE);
        } else if(android.os.Build.VERSION.SDK_INT < 19){
        	Object[] logArgs = new Object[]{"Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT};
        	// The page is asked for again off the UI thread; a status but 200 or a failure hides the
        	// view there.
        	HttpGet httpGet = new HttpGet(url);
        	HttpClient httpClient = new DefaultHttpClient();
        	final Runnable hide = new Runnable() {
        		public void run() {
        			view.setVisibility(View.GONE);
        		}
        	};
        	// The worker thread must not touch the view, so view.post queues the hide on the
        	// view's own thread.
        	new Thread() {
        		public void run() {
        			try {
        				if (httpClient.execute(httpGet).getStatusLine().getStatusCode() != 200) view.post(hide);
        			} catch (Exception e) {
        				view.post(hide);
        			}
        		}
        	}.start();
        }
        super.onPageFinished(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Any load error hides the view before the default handling runs.
        view.setVisibility(View.GONE);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
