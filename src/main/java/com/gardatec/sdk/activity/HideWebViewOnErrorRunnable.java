package com.gardatec.sdk.activity;

import android.view.View;

final class HideWebViewOnErrorRunnable implements Runnable {

    final PageStatusChecker task;

    HideWebViewOnErrorRunnable(PageStatusChecker pageStatusChecker) {
        task = pageStatusChecker;
    }

    /**
     * Posted to the UI thread when the status request throws.
     */
    public void run() {
        task.webView.setVisibility(View.GONE);
    }
}
