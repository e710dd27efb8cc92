/*
 * Tracks page loads of the home feeds web view. onPageStarted sets the feedsPageFailed flag, and
 * onPageFinished and onReceivedError both clear it. An error sets feedsReloading, hides the web
 * view and shows the blank view. A later finish completes the refresh, marks the tip shown and
 * reveals the page only while feedsReloading is false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.dorrario.activity.DorraRioHomeActivity;
import com.tencent.biz.pubaccount.CustomWebView;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.webview.swift.WebViewPluginEngine;
import com.tencent.qphone.base.util.QLog;
import com.tencent.smtt.sdk.WebView;

public class HomeWebViewClient extends WalletWebViewClient {
    final DorraRioHomeActivity activity;

    public HomeWebViewClient(DorraRioHomeActivity dorraRioHomeActivity, Context context, Activity activity, AppInterface appInterface) {
        super(context, activity, appInterface);
        this.activity = dorraRioHomeActivity;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        if (QLog.isColorLevel()) {
            QLog.d("AbsWebView", 2, "onPageStarted: url=" + url);
        }
        DorraRioHomeActivity.setFeedsPageFailed(this.activity, true);
        // mIsFirstOnPageStart comes from WalletWebViewClient. The first start only clears it, and
        // each later start resets onCreateTimeMillis to now.
        if (!this.mIsFirstOnPageStart) {
            DorraRioHomeActivity.setOnCreateTimeMillis(this.activity, System.currentTimeMillis());
        }
        if (this.mIsFirstOnPageStart) {
            this.mIsFirstOnPageStart = false;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (QLog.isColorLevel()) {
            QLog.d("AbsWebView", 2, "onPageFinished: url=" + url + " ,isErrorLoadUrl= " + DorraRioHomeActivity.isFeedsReloading(this.activity));
        }
        DorraRioHomeActivity.setFeedsPageFailed(this.activity, false);
        if (!DorraRioHomeActivity.isFeedsReloading(this.activity)) {
            // Marking the tip shown turns the pending 15 s refresh timeout in HomeHandler into a
            // no-op.
            DorraRioHomeActivity.setRefreshTipShown(this.activity, true);
            if (DorraRioHomeActivity.getPullRefreshView(this.activity) != null) {
                DorraRioHomeActivity.getPullRefreshView(this.activity).onRefreshComplete();
            }
            if (DorraRioHomeActivity.getWebView(this.activity) != null) {
                DorraRioHomeActivity.getWebView(this.activity).onPageLoaded(url);
            }
            webView.setVisibility(View.VISIBLE);
            DorraRioHomeActivity.getFeedsBlankView(this.activity).setVisibility(View.GONE);
        }
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The flag is cleared before the finishing check, so it is reset even when the rest is
        // skipped.
        DorraRioHomeActivity.setFeedsPageFailed(this.activity, false);
        if (this.activity.isFinishing() || DorraRioHomeActivity.getWebView(this.activity) == null) {
            return;
        }
        DorraRioHomeActivity.setFeedsReloading(this.activity, true);
        if (QLog.isColorLevel()) {
            QLog.e("AbsWebView", 1, "onReceivedError:errorCode=" + errorCode + ", desc=" + description + ", url=" + failingUrl);
        }
        // The web view must be a CustomWebView here, or the cast throws. The error goes to its
        // plugin engine only when it has one.
        WebViewPluginEngine pluginEngine = ((CustomWebView) webView).getPluginEngine();
        if (pluginEngine != null) {
            pluginEngine.handleEvent(failingUrl, 8589934595L, errorCode);
        }
        // While feedsReloading stays true, a later onPageFinished leaves the page hidden and the
        // blank view shown, and the refresh timeout can still show its tip.
        webView.setVisibility(View.GONE);
        DorraRioHomeActivity.getFeedsBlankView(this.activity).setVisibility(View.VISIBLE);
    }
}
