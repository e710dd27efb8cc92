/*
 * Supplies a new WebView whenever a page opens a new window, so those windows load inside the app.
 */
package com.pay.ui.payCenter;

import android.os.Message;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

final class ServiceWebChromeClient extends WebChromeClient {

	private APOpenServiceWebActivity activity;

	ServiceWebChromeClient(APOpenServiceWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onCreateWindow(WebView webview1, boolean flag,
			boolean flag1, Message message) {
		WebView webview2 = new WebView(webview1.getContext());
		// removeJsInterface is applied to the new view before scripts are enabled on it.
		activity.removeJsInterface(webview2);
		webview2.getSettings().setJavaScriptEnabled(true);
		// Reusing this client lets the new window open further windows the same way.
		webview2.setWebChromeClient(this);
		webview2.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		((WebView.WebViewTransport) message.obj)
				.setWebView(webview2);
		// The transport hands the new view to the requester; sending the message and returning
		// true tell the engine the window was created.
		message.sendToTarget();
		return true;
	}
}
