/*
 * Runs the ad banner web view shown by PaySuccessActivity and hides the banner's container when
 * nothing should be shown. The container is hidden when the page is blank or a load error occurs.
 * On Android versions below API 19 it is also hidden when a second fetch of the finished page
 * fails or returns a status other than 200. Links are loaded in place only when they equal the
 * banner URL stored in activity.mPlaceholderText; every other link goes to
 * activity.startQQBrowser.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.gardatec.android.qqplugin.util.Logger;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class AdWebViewClient extends WebViewClient {
	final PaySuccessActivity activity;

	AdWebViewClient(PaySuccessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Logger.debug("CFT", "onPageFinished url=" + url);
		// The web view's parent is cast to ViewGroup and hidden as a whole, so the container must
		// be a ViewGroup.
		if ("about:blank".equals(url)) {
			((ViewGroup) view.getParent()).setVisibility(View.GONE);
		} else if (Build.VERSION.SDK_INT < 19) {
			Logger.debug("CFT", "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
			HttpGet httpRequest = new HttpGet(url);
			HttpClient httpClient = new DefaultHttpClient();
			ViewGroup container = (ViewGroup) view.getParent();
			// The page is asked for again off the UI thread; a status but 200 or a failure hides the ad there.
			final Runnable hide = new Runnable() {
				public void run() {
					container.setVisibility(View.GONE);
				}
			};
			// The HTTP call blocks, so it runs on a new thread, and the visibility change is
			// posted back through view.post because views may only be touched on the UI thread.
			new Thread() {
				public void run() {
					try {
						HttpResponse httpResponse = httpClient.execute(httpRequest);
						int statusCode = httpResponse.getStatusLine().getStatusCode();
						Logger.debug("MyTag", "statusCode=" + statusCode);
						if (statusCode != 200) view.post(hide);
					} catch (Exception e) {
						Logger.debug("MyTag", "error =" + e.getMessage());
						view.post(hide);
					}
				}
			}.start();
		}
		// The superclass call is made on every branch, after any hide or background check has been
		// started.
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Logger.debug("CFT", "onReceivedError errorCode=" + errorCode);
		Logger.debug("CFT", "description=" + description);
		Logger.debug("CFT", "failingUrl=" + failingUrl);
		((ViewGroup) view.getParent()).setVisibility(View.GONE);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.debug("CFT", "shouldOverrideUrlLoading url=" + url);
		boolean isHappend = false;
		// If the URL matches the stored banner URL, it loads here and false is returned. For
		// example, any other link returns true after startQQBrowser, so this web view does not
		// navigate to it.
		if (url.equals(activity.mPlaceholderText)) {
			isHappend = false;
			view.loadUrl(url);
		} else {
			isHappend = true;
			activity.startQQBrowser(url);
		}
		return isHappend;
	}
}
