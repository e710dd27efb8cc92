/*
 * Watches the open-service web page for URLs that begin with the service-manager prefix. On such a
 * URL it reports the open event, stops loading and hands the URL to launchServicePay. Both
 * shouldOverrideUrlLoading and onPageStarted can see such a URL, so they share the activity's
 * urlOverridden flag to act once per load.
 */
package com.pay.ui.payCenter;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.pay.tool.APLog;
import unnamed.ReportParams;
import com.pay.tool.APDataReportManager;

final class ServiceWebViewClient extends WebViewClient {

	ServiceWebViewClient(APOpenServiceWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url)
	{
		// The flag is set before the prefix check, so onPageStarted skips its own check for this
		// navigation.
		this.activity.urlOverridden = true;
		APLog.logInfo("shouldOverrideUrlLoading openservice url==",url);
		if (url.startsWith("http://unipay.sdk/servicemanager"))
		{
			APDataReportManager.getInstance().insertData("sdk.webmonthlist.open", ReportParams.getInstance().getAmount());
			webView.stopLoading();
			this.activity.launchServicePay(url);
			return true;
		}
		return super.shouldOverrideUrlLoading(webView, url);
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap favicon) {
		super.onPageStarted(webView, url, favicon);
		// This catches the prefix on loads that never passed through shouldOverrideUrlLoading.
		if (!this.activity.urlOverridden) {
			APLog.logInfo("onPageStarted openservice url==",url);
			if (url.startsWith("http://unipay.sdk/servicemanager")) {
				APDataReportManager.getInstance().insertData("sdk.webmonthlist.open", ReportParams.getInstance().getAmount());
				webView.stopLoading();
				this.activity.launchServicePay(url);
			}
		}
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		APLog.e("APOpenServiceWebActivity end", "包月服务web页面加载结束~");
		// Clearing the flag re-arms onPageStarted for the next load. The loading dialog is
		// dismissed after every finished page.
		this.activity.urlOverridden = false;
		this.activity.loadingDialog.dismiss();
	}

	final APOpenServiceWebActivity activity;
}
