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

    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        SdkLog.logInfo("shouldOverrideUrlLoading url=" + s);
        // Only the ad URL itself loads in this WebView; any other link opens as a separate H5
        // page, and returning true keeps it out of this view.
        if (s.equals(host.adUrl)) {
            webview.loadUrl(host.adUrl);
            return false;
        } else {
            WalletUtils.openH5Page(host.context, s, true, true);
            return true;
        }
    }

    public void onPageFinished(WebView webview, String s) {
        if ("about:blank".equals(s))
            webview.setVisibility(View.GONE);
        else if (Build.VERSION.SDK_INT < 19)
            TaskExecutor.getInstance().execute(new PageStatusChecker(this, s, webview));
        super.onPageFinished(webview, s);
    }

    public void onReceivedError(WebView webview, int i, String s, String s1) {
        webview.setVisibility(View.GONE);
        super.onReceivedError(webview, i, s, s1);
    }
}
