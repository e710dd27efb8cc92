/*
 * WebViewClient for the ad page in RedPackDetailView. Only the host's adUrl loads inside the
 * WebView, and any other link opens through WalletUtils.openH5Page. The view is hidden on a blank
 * page or a load error. Below KITKAT, each finished page is also checked by a PageStatusChecker
 * run on TaskExecutor.
 */
package com.gardatec.sdk.activity;

import android.os.Build;

import android.view.View;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.gardatec.sdk.callback.TaskExecutor;
import com.gardatec.sdk.util.SdkLog;

import unnamed.WalletUtils;

final class AdWebViewClient extends WebViewClient {

    final RedPackDetailView host;

    AdWebViewClient(RedPackDetailView redPackDetailView) {
        host = redPackDetailView;
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        SdkLog.logInfo("shouldOverrideUrlLoading url=" + url);
        // The ad URL is loaded in place and false lets the WebView go on. Any other URL returns
        // true, which tells the WebView the app has taken over that navigation.
        if (url.equals(host.adUrl)) {
            webView.loadUrl(host.adUrl);
            return false;
        } else {
            WalletUtils.openH5Page(host.context, url, true, true);
            return true;
        }
    }

    public void onPageFinished(WebView webView, String url) {
        if ("about:blank".equals(url))
            webView.setVisibility(View.GONE);
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            TaskExecutor.getInstance().execute(new PageStatusChecker(this, url, webView));
        super.onPageFinished(webView, url);
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        webView.setVisibility(View.GONE);
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }
}
