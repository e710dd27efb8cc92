package com.pay.ui.qdsafe;

import android.view.View;

/** The title bar's "refresh" button of the safe-center page. */
final class RefreshClickListener implements View.OnClickListener {
    private final APSafeCenterWebActivity activity;

    RefreshClickListener(APSafeCenterWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null) {
            activity.webView.reload();
        }
    }
}
