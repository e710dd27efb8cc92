package com.pay.ui.qdsafe;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** The safe-center page's web client: the wait dialog goes once a page has loaded. */
final class SafeWebViewClient extends WebViewClient {
    private final APSafeCenterWebActivity activity;

    SafeWebViewClient(APSafeCenterWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
