/*
 * Posted to the UI thread by PageStatusChecker to hide its WebView when the page status is not
 * 200.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class HideWebViewRunnable implements Runnable {

    final PageStatusChecker task;

    HideWebViewRunnable(PageStatusChecker pageStatusChecker) {
        task = pageStatusChecker;
    }

    /**
     * Posted to the UI thread.
     */
    public void run() {
        task.webView.setVisibility(View.GONE);
    }
}
