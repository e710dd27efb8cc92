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

    AdWebViewClient(RedPackDetailView redpackdetailview) {
        host = redpackdetailview;
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        SdkLog.logInfo("shouldOverrideUrlLoading url=" + url);
        // Only the ad URL itself loads in this WebView; any other link opens as a separate H5
        // page, and returning true keeps it out of this view.
        if (url.equals(host.adUrl)) {
            webview.loadUrl(host.adUrl);
            return false;
        } else {
            WalletUtils.openH5Page(host.context, url, true, true);
            return true;
        }
    }

    public void onPageFinished(WebView webview, String url) {
        if ("about:blank".equals(url))
            webview.setVisibility(View.GONE);
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            TaskExecutor.getInstance().execute(new PageStatusChecker(this, url, webview));
        super.onPageFinished(webview, url);
    }

    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        webview.setVisibility(View.GONE);
        super.onReceivedError(webview, errorCode, description, failingUrl);
    }
}
