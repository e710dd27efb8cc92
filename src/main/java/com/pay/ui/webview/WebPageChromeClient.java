/*
 * Forwards JavaScript alert, confirm and prompt dialogs raised in the WebView to the activity's
 * webPage object, logging each message under the APBaseWebActivity tag first. Each handler returns
 * webPage's answer unchanged. Under the WebChromeClient contract, true means the dialog is handled
 * there and the default dialog is not shown.
 */
package com.pay.ui.webview;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import com.pay.tool.APLog;

final class WebPageChromeClient extends WebChromeClient {
     /**
      * webPage is read from the activity on every callback, so replacing it changes which object
      * handles later dialogs.
      */
     final APBaseWebActivity activity;
     WebPageChromeClient(APBaseWebActivity activity){
          this.activity=activity;
          }

         

         @Override
         public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
             APLog.logInfo("APBaseWebActivity", "onJsAlert() message=" + message);

             return activity.webPage.onJsAlert(activity, view, url, message, result);
         }

         

         @Override
         public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
             APLog.logInfo("APBaseWebActivity", "onJsConfirm() message=" + message);

             return activity.webPage.onJsConfirm(activity, view, url, message, result);
         }

         

    @Override
         public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
             APLog.logInfo("APBaseWebActivity", "onJsPrompt() message=" + message + ", defaultValue=" + defaultValue);

             return activity.webPage.onJsPrompt(activity, view, url, message, defaultValue, result);
       }
   }
