package com.pay.ui.qdsafe;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/** The safe-center page's chrome client: the page's title becomes the screen's title. */
final class SafeWebChromeClient extends WebChromeClient {
    private final APSafeCenterWebActivity activity;

    SafeWebChromeClient(APSafeCenterWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.setTitleText(title);
    }
}
