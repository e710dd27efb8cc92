/*
 * Shows a payment security check as a web page inside an embedded browser view. onCreate closes
 * the screen unless the pay session is valid or debug is on. It then wires the title bar's back
 * and refresh buttons and loads the URL from the "requesturl" extra through loadPage. loadPage
 * turns on scripting, DOM storage and an app cache, attaches the page and chrome clients, and
 * removes three named script bridges before loading. onResume stores the session signature, and
 * both onResume and the back-key handler tag their report records "big" when that signature is
 * empty and "small" otherwise.
 */
package com.pay.ui.qdsafe;

import com.pay.tool.APDataInterface;
import com.dorrario.qres.MR;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pay.ui.common.APActivity;
import com.pay.ui.common.APHead;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;

import unnamed.DataReportManager;
import unnamed.PayBuyController;
import unnamed.ReportParams;
import unnamed.UiCommonMethod;

/**
 * @Title: APSafeCenterWebActivity.java
 * @Description: 安全验证支付页面(wap形式)
 */
public class APSafeCenterWebActivity extends APActivity {

	public WebView webView;
	APHead titleBar;
	/**
	 * Signature read on each resume; starts as "" so a back press before any resume is reported as
	 * "big".
	 */
	public String sessionToken = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MR.layout.p);
		// Without a valid pay session (APDataInterface), the page closes at once, and the early
		// return keeps the rest of setup from running on a finishing activity.
		if (!(APDataInterface.singleton().getDataValid() || ReportParams.getInstance().isDebugEnabled())) {
			finish();
			UiCommonMethod.closeActivity(this);
			return;
		}
		refreshStatusBar(true);
		Intent intent = getIntent();
		Bundle ExtraBundle = intent.getExtras();
		titleBar = (APHead) findViewById(MR.id.fq);
		titleBar.getLeftButton().setOnClickListener(new BackClickListener(this));
		TextView textView = titleBar.getRightButton();
		textView.setText("刷新");
		textView.setOnClickListener(new RefreshClickListener(this));
		titleBar.setTitle("安全验证");

		// When the extra is empty, no page is loaded and no progress dialog is shown, so the
		// screen stays blank apart from the title bar.
		String url = ExtraBundle.getString("requesturl");
		if (TextUtils.isEmpty(url)) {

		} else {
			// progressDialog comes from the base class and is shown only when it exists.
			if (progressDialog != null) {
				progressDialog.show();
			}
			loadPage(url);
		}

	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Re-read on every resume so the back-key report that follows uses the current value.
		sessionToken = ReportParams.getInstance().getSignature();
		if(TextUtils.isEmpty(sessionToken)){
			// 收银台大版本
			DataReportManager.getInstance().addRecordWithExtra("sdk.mbbig.show", ReportParams.getInstance().getAmount(), null, "big", null);
		}else{
			// 收银台小版本
			DataReportManager.getInstance().addRecordWithExtra("sdk.mbbig.show", ReportParams.getInstance().getAmount(), null, "small", null);
		}
	}

	public void loadPage(String url) {
		//加载后台的页面
		PayBuyController.logInfo("密保cgi", url);
			try {
				// The view is looked up here and not in onCreate, so webView stays null until a
				// page load starts; onKeyDown checks for null because of this.
				webView = (WebView) findViewById(MR.id.fr);
				WebSettings settings = webView.getSettings();
				settings.setJavaScriptEnabled(true);
				settings.setSupportMultipleWindows(true);
				settings.setDomStorageEnabled(true);
				// App cache capped at 1024 * 1024 * 2 = 2,097,152 bytes, stored in the app's
				// private "cache" directory.
				settings.setAppCacheMaxSize(1024 * 1024 * 2);
				settings.setAppCachePath(this.getApplicationContext()
						.getDir("cache", Context.MODE_PRIVATE).getPath());
				settings.setAllowFileAccess(true);
				settings.setAppCacheEnabled(true);
				settings.setCacheMode(WebSettings.LOAD_DEFAULT);
				SafeWebViewClient webClient = new SafeWebViewClient(this);
				SafeWebChromeClient chromeClient = new SafeWebChromeClient(this);

				webView.setWebViewClient(webClient);
				webView.setWebChromeClient(chromeClient);
				// The bridges are removed before loadUrl so the loaded page cannot reach them.
				removeJavascriptInterfaces(webView);
				webView.loadUrl(url);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
	}

	public void setTitleText(String title) {
		//设置标题

		titleBar.getTitleView().setText(title);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the browser history; only when there is no earlier page is the press
		// reported and passed to the default handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}else if (keyCode == KeyEvent.KEYCODE_BACK){
			if(TextUtils.isEmpty(sessionToken)){
				// 收银台大版本
				DataReportManager.getInstance().addRecordWithExtra("sdk.mbbig.keyback", ReportParams.getInstance().getAmount(), null, "big", null);
			}else{
				// 收银台小版本
				DataReportManager.getInstance().addRecordWithExtra("sdk.mbbig.keyback", ReportParams.getInstance().getAmount(), null, "small", null);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	
	}

	/**
	 * 移除webview中系统默认注入的js接口
	 */
	private void removeJavascriptInterfaces(WebView webView) {
			// The method is looked up by reflection, so it is called only where the view class
			// exposes it; a failed lookup or call is logged, and names not yet removed stay
			// registered.
			Method removeJavascriptInterface;
			try {
				removeJavascriptInterface = webView.getClass().getMethod(  
		                "removeJavascriptInterface", new Class[]{String.class});  
		        if (removeJavascriptInterface != null) {  
		        	 removeJavascriptInterface.invoke(webView, "searchBoxJavaBridge_"); 
		        	 removeJavascriptInterface.invoke(webView, "accessibility");  
		        	 removeJavascriptInterface.invoke(webView, "accessibilityTraversal"); 
		        }  
			} catch (Exception e) {
				PayBuyController.logInfo("removeJavascriptInterface",e.toString());
			}  

	}

}
