/*
 * Routes the WebView's navigation and load callbacks to the activity's webPage, logging each one
 * under the APBaseWebActivity tag. URL loading is taken over only when webPage says so. Page
 * start, finish and error callbacks run the superclass first and then webPage. On finish it also
 * dismisses the activity's progress dialog and reports a page-show event built from ReportParams
 * values.
 */
package com.pay.ui.webview;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.pay.tool.APLog;
import unnamed.ReportParams;
import com.pay.tool.APDataReportManager;

final class WebPageViewClient extends WebViewClient {
    final APBaseWebActivity activity;
     WebPageViewClient(APBaseWebActivity activity){
          this.activity=activity;
          }
          
        @SuppressWarnings("deprecation")
		@Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
             APLog.logInfo("APBaseWebActivity", "shouldOverrideUrlLoading() url=" + url);

             // When webPage claims the URL, returning true stops the WebView from loading it;
             // otherwise the superclass decides.
             if (activity.webPage.shouldOverrideUrl(activity, view, url)) {
                 return true;
                 }

             return super.shouldOverrideUrlLoading(view, url);
         }

         

         @Override
         public void onPageStarted(WebView view, String url, Bitmap favicon) {
             APLog.logInfo("APBaseWebActivity", "onPageStarted() url=" + url);

             super.onPageStarted(view, url, favicon);

             activity.webPage.onPageStarted(activity, view, url, favicon);
         }

         

         @Override
         public void onPageFinished(WebView view, String url) {
             APLog.logInfo("APBaseWebActivity", "onPageFinished() url=" + url);

             super.onPageFinished(view, url);

             // The progress dialog is optional, and the null check lets pages opened without one
             // finish without failing.
             if (activity.progressDialog != null) {
                 activity.progressDialog.dismiss();
                 }

             activity.webPage.onPageFinished(activity, view, url);

             // A show event is reported on each finished load, tagged page= plus webPage's page
             // type, after webPage has run its own finish logic.
             APDataReportManager.getInstance().insertData("sdk.web.show", ReportParams.getInstance().getAmount(), ReportParams.getInstance().getSessionKey(), "page=" + activity.webPage.getPageType(), null);
         }

         

         @Override
         public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
             APLog.logInfo("APBaseWebActivity", "onReceivedError() errorCode=" + errorCode + " ,description=" + description + " ,failingUrl=" + failingUrl);

             super.onReceivedError(view, errorCode, description, failingUrl);

             activity.webPage.onReceivedError(activity, view, errorCode, description, failingUrl);
         }
     }
