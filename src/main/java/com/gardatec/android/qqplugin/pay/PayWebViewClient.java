/*
 * Web view client for the pay-success banner. It keeps the banner's own link inside the web view
 * and hands any other URL to the activity. It hides the web view's parent container when the page
 * finishes as about:blank or a load error is reported. Below KitKat it also hides the container
 * when a second request for the page does not return 200.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.gardatec.android.qqplugin.util.DebugLog;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class PayWebViewClient extends WebViewClient
{
    private PaySuccessActivity owner;

    PayWebViewClient(PaySuccessActivity owner)
    {
        this.owner = owner;
    }

    /**
     * Only an exact match with owner.linkUrl is loaded in this web view; any other URL goes to
     * owner.openUrl, and true stops the web view from loading it. A null url throws here.
     */
    public final boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        DebugLog.debug(owner.tag, (new StringBuilder()).append("shouldOverrideUrlLoading url=").append(url).toString());
        if(url.equals(owner.linkUrl))
        {
            webview.loadUrl(url);
            return false;
        } else
        {
            owner.openUrl(url);
            return true;
        }
    }

    public final void onPageFinished(WebView webview, String url)
    {
        DebugLog.debug(owner.tag, (new StringBuilder()).append("onPageFinished url=").append(url).toString());
        // The parent must be a ViewGroup or the cast throws; hiding it removes the whole banner
        // area, not just the web view.
        if("about:blank".equals(url))
            ((ViewGroup)webview.getParent()).setVisibility(View.GONE);
        else if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT)
        {
            // Only devices below API 19 run the extra status check; newer ones hide the banner
            // only on about:blank or a reported error.
            DebugLog.debug(owner.tag, (new StringBuilder()).append("Build.VERSION.SDK_INT=").append(android.os.Build.VERSION.SDK_INT).toString());
            org.apache.http.client.methods.HttpGet httpGet = new HttpGet(url);
            org.apache.http.client.HttpClient httpclient = new DefaultHttpClient();
            ViewGroup container = (ViewGroup)webview.getParent();
            // The page is asked for again off the UI thread; a status but 200 or a failure hides the parent there.
            final Runnable hide = new Runnable()
            {
                public void run()
                {
                    container.setVisibility(View.GONE);
                }
            };
            // The blocking request runs on its own thread to keep it off the UI thread, and
            // webview.post brings the hide back to the UI thread, where views must be changed.
            new Thread()
            {
                public void run()
                {
                    try
                    {
                        // A 200 leaves the container visible; e.g. a 404 or a thrown connection
                        // error posts the hide.
                        HttpResponse response = httpclient.execute(httpGet);
                        DebugLog.debug("MyTag", (new StringBuilder()).append("statusCode=").append(response.getStatusLine().getStatusCode()).toString());
                        if(response.getStatusLine().getStatusCode() != 200) webview.post(hide);
                    }
                    catch(Exception e)
                    {
                        DebugLog.debug("MyTag", (new StringBuilder()).append("error =").append(e.getMessage()).toString());
                        webview.post(hide);
                    }
                }
            }.start();
        }
        // The superclass is called on every path, after the visibility decision has been made or
        // the check thread started.
        super.onPageFinished(webview, url);
    }

    /**
     * Any reported load error hides the container after logging the code, description and failing
     * URL.
     */
    public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
    {
        DebugLog.debug(owner.tag, (new StringBuilder()).append("onReceivedError errorCode=").append(errorCode).toString());
        DebugLog.debug(owner.tag, (new StringBuilder()).append("description=").append(description).toString());
        DebugLog.debug(owner.tag, (new StringBuilder()).append("failingUrl=").append(failingUrl).toString());
        ((ViewGroup)webview.getParent()).setVisibility(View.GONE);
        super.onReceivedError(webview, errorCode, description, failingUrl);
    }
}
