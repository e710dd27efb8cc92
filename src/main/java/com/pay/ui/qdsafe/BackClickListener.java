package com.pay.ui.qdsafe;

import android.view.View;

/** The title bar's back button of the safe-center page: walks the page history, else closes. */
final class BackClickListener implements View.OnClickListener {
    private final APSafeCenterWebActivity activity;

    BackClickListener(APSafeCenterWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
