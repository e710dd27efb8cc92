package com.pay.ui.channel;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** The no-balance page's web client: the page shows once it has loaded. */
final class NoBalanceWebViewClient extends WebViewClient {
    private final APWebNoBalanceActivity activity;

    NoBalanceWebViewClient(APWebNoBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.hideLoading();
    }
}
