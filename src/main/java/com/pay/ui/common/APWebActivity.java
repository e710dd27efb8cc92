/*
 * Hosts a WebView page for the pay flow once the pay session is valid. It chooses a dialog or
 * full-screen layout from the "pageType" extra, then strips default JavaScript bridges and
 * configures settings. Subclasses use the protected webView field.
 */
package com.pay.ui.common;

import com.pay.tool.APDataInterface;
import com.dorrario.qres.MR;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;

import unnamed.UiCommonMethod;
import unnamed.PayBuyController;
import unnamed.ReportParams;

public class APWebActivity extends APActivity {
   protected WebView webView = null;


   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if(!(APDataInterface.singleton().getDataValid() || ReportParams.getInstance().isDebugEnabled())) {
         this.finish();
         UiCommonMethod.closeActivity(this);
      } else {
         String pageType = this.getIntent().getStringExtra("pageType");
         // Only the exact value "webviewDialog" picks layout r; an absent or other value uses p.
         if(!TextUtils.isEmpty(pageType) && pageType.equals("webviewDialog")) {
            this.setContentView(MR.layout.r);
         } else {
            this.setContentView(MR.layout.p);
         }

         this.refreshStatusBar(true);
         this.webView = (WebView)this.findViewById(MR.id.fr);
         // Bridges are removed before the settings turn JavaScript on.
         this.removeJavascriptInterfaces(this.webView);
         this.applyFitSystemWindows();
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   protected void applyFitSystemWindows() {
      // Enables JavaScript, multiple windows, DOM storage and file access, and sets a 2 MiB app
      // cache in the app's private "cache" directory. Cache mode -1 is the load-default mode of
      // WebSettings.
      WebSettings settings = this.webView.getSettings();
      settings.setJavaScriptEnabled(true);
      settings.setSupportMultipleWindows(true);
      settings.setDomStorageEnabled(true);
      settings.setAppCacheMaxSize(2097152L);
      settings.setAppCachePath(this.getApplicationContext().getDir("cache", 0).getPath());
      settings.setAllowFileAccess(true);
      settings.setAppCacheEnabled(true);
      settings.setCacheMode(-1);
   }

   // Removes JavaScript bridges that the WebView may expose by default.
   protected void removeJavascriptInterfaces(WebView view) {
      try {
         Method method = view.getClass().getMethod("removeJavascriptInterface", new Class[]{String.class});
         if(method != null) {
            method.invoke(view, new Object[]{"searchBoxJavaBridge_"});
            method.invoke(view, new Object[]{"accessibility"});
            method.invoke(view, new Object[]{"accessibilityTraversal"});
         }
      } catch (Exception e) {
         PayBuyController.logInfo("removeJavascriptInterface", e.toString());
      }

   }
}
