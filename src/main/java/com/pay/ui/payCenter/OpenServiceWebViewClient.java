/*
 * Web view client for the open service page that intercepts URLs starting with the service manager
 * prefix: it reports the event, stops loading and passes the URL to access$500. The activity's
 * loaded flag is shared by the callbacks. shouldOverrideUrlLoading sets it, onPageFinished clears
 * it, and onPageStarted checks the prefix only while the flag is clear.
 */
package com.pay.ui.payCenter;

import android.graphics.Bitmap;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.tool.APLog;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

final class OpenServiceWebViewClient extends WebViewClient {
    private APOpenServiceWebActivity activity;

    OpenServiceWebViewClient(APOpenServiceWebActivity activity) {
        this.activity = activity;
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        APLog.e("APOpenServiceWebActivity end", "包月服务web页面加载结束~");
        // Clearing the flag lets onPageStarted check the URL of the next load, and the wait dialog
        // is dismissed each time a page finishes.
        this.activity.loaded = false;
        this.activity.waitDialog.dismiss();
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.activity.loaded = true;
        APLog.i("shouldOverrideUrlLoading openservice url==", url);
        // A service manager URL stops loading and is passed to access$500. Other URLs return the
        // super result.
        if (url.startsWith("http://unipay.sdk/servicemanager")) {
            APDataReportManager.getInstance().insertData("sdk.webmonthlist.open", APDataInterface.singleton().getSaveType());
            view.stopLoading();
            APOpenServiceWebActivity.access$500(this.activity, url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    public final void onPageStarted(WebView view, String openserviceurl, Bitmap favicon) {
        super.onPageStarted(view, openserviceurl, favicon);
        // While the flag is set, shouldOverrideUrlLoading has already seen this load, so the URL
        // is not reported or handled a second time here.
        if (!this.activity.loaded) {
            APLog.i("onPageStarted openservice url==", openserviceurl);
            if (openserviceurl.startsWith("http://unipay.sdk/servicemanager")) {
                APDataReportManager.getInstance().insertData("sdk.webmonthlist.open", APDataInterface.singleton().getSaveType());
                view.stopLoading();
                APOpenServiceWebActivity.access$500(this.activity, openserviceurl);
            }
        }
    }
}
