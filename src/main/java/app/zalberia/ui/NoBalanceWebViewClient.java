/*
 * WebViewClient for the no-balance page. It keeps the default loading, page-start and error
 * handling and adds one step: after every finished load it calls APWebNoBalanceActivity.b.
 */
package app.zalberia.ui;

import android.graphics.Bitmap;

import com.pay.ui.channel.APWebNoBalanceActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 余额不足页面的WebViewClient
 */
public final class NoBalanceWebViewClient extends WebViewClient {
    final APWebNoBalanceActivity activity;

    public NoBalanceWebViewClient(APWebNoBalanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The super call runs first, so default finish handling is done before the page is
        // notified. onPageFinished can fire again, for example on a reload, so b may run more than
        // once.
        super.onPageFinished(view, url);
        // 页面加载完成后通知页面
        APWebNoBalanceActivity.b(this.activity);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
