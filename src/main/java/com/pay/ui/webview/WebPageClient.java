/*
 * Forwards the WebView's page-loading callbacks to the owning activity's webPage handler and logs
 * each callback. For page start, finish and error, the base WebViewClient runs first and the
 * handler second. When a page finishes, the client also closes the loading dialog and reports a
 * page-shown event.
 */
package com.pay.ui.webview;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import midas.pay.Logger;
import midas.pay.PayConfig;
import midas.pay.ReportManager;

final class WebPageClient extends WebViewClient {
    /**
     * Every callback reads webPage from this activity without a null check, so it must be set
     * before loading begins.
     */
    final APBaseWebActivity activity;

    WebPageClient(APBaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d("APBaseWebActivity", "shouldOverrideUrlLoading() url=" + url);

        // The page handler decides first. Only when it returns false does the default client
        // handle the URL.
        return activity.webPage.shouldOverrideUrlLoading(activity, view, url) ? true : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.d("APBaseWebActivity", "onPageStarted() url=" + url);

        super.onPageStarted(view, url, favicon);

        activity.webPage.onPageStarted(activity, view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.d("APBaseWebActivity", "onPageFinished() url=" + url);

        super.onPageFinished(view, url);

        // The dialog may be unset, so it is dismissed only when present.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        activity.webPage.onPageFinished(activity, view, url);
        // The report is tagged with the handler's page type.
        ReportManager.getInstance().report("sdk.web.show", PayConfig.getInstance().getUserId(),PayConfig.getInstance().getReportExtra(), "page=" + activity.webPage.getPageType(), null);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.d("APBaseWebActivity", "onReceivedError() errorCode=" + errorCode + " ," + "description=" + description + " ,failingUrl=" + failingUrl);

        super.onReceivedError(view, errorCode, description, failingUrl);

        activity.webPage.onReceivedError(activity, view, errorCode, description, failingUrl);
    }
}
