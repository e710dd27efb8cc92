/*
 * Watches the service web view for the result URL prefix. When a page navigates there, it stops
 * the load, logs an open event and passes the URL to the activity's handleServiceUrl. A loading
 * flag on the activity is shared with onPageStarted, so a navigation already handled in
 * shouldOverrideUrlLoading is not handled again when its page starts.
 */
package unnamed;

import android.graphics.Bitmap;

import com.pay.ui.payCenter.APOpenServiceWebActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public final class OpenServiceWebViewClient extends WebViewClient {
    final APOpenServiceWebActivity activity;

    public OpenServiceWebViewClient(APOpenServiceWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The flag is set for every overridden navigation, which makes onPageStarted skip its own
        // check until the next page finishes.
        APOpenServiceWebActivity.setLoading(this.activity, true);
        PayBuyController.logInfo("shouldOverrideUrlLoading openservice url==", url);
        // The service manager URL signals the result of the web flow
        if (url.startsWith("http://unipay.sdk/servicemanager")) {
            DataReportManager.getInstance().addRecord("sdk.webmonthlist.open", ReportParams.getInstance().getAmount());
            // Stops the result URL from loading and passes it to handleServiceUrl; returns true so
            // the WebView does not load it.
            view.stopLoading();
            APOpenServiceWebActivity.handleServiceUrl(this.activity, url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        PayBuyController.logError("APOpenServiceWebActivity end", "包月服务web页面加载结束~");
        // The flag is cleared and the loading dialog dismissed after each page load.
        APOpenServiceWebActivity.setLoading(this.activity, false);
        APOpenServiceWebActivity.getLoadingDialog(this.activity).dismiss();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // This catches the result URL on loads that did not pass through shouldOverrideUrlLoading,
        // while the flag is clear.
        if (!APOpenServiceWebActivity.isLoading(this.activity)) {
            PayBuyController.logInfo("onPageStarted openservice url==", url);
            if (url.startsWith("http://unipay.sdk/servicemanager")) {
                DataReportManager.getInstance().addRecord("sdk.webmonthlist.open", ReportParams.getInstance().getAmount());
                view.stopLoading();
                APOpenServiceWebActivity.handleServiceUrl(this.activity, url);
            }
        }
    }
}
