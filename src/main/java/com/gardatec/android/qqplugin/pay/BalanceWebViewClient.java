/*
 * Controls the balance banner WebView. The banner URL itself loads in place, and any other
 * navigation is handed to MyBalanceActivity.openUrl. The view is hidden on load errors or a blank
 * page. Below KitKat it also re-requests each finished page on a background thread and hides the
 * banner when that request throws or returns a status other than 200.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.gardatec.android.qqplugin.util.DebugLog;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class BalanceWebViewClient extends WebViewClient 
{
	private MyBalanceActivity activity;
	BalanceWebViewClient(MyBalanceActivity balanceActivity) 
	{
		this.activity = balanceActivity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		// Returning false for the banner URL lets the WebView navigate itself. Every other link
		// returns true, so the WebView does not load it and the activity opens it instead.
		if(url.equals(activity.bannerUrl))
		{
			view.loadUrl(url);
			return false;
		}
		activity.openUrl(url);
		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url) 
	{		
		// about:blank counts as an empty banner and hides the view before any other check.
		if ("about:blank".equals(url))
		{
			view.setVisibility(View.GONE);
			super.onPageFinished(view, url);
			return;
		}
		
		//SDK 19及以上不做下面的检查
		if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
		{
			super.onPageFinished(view, url);
			return;
		}
		
		//请求失败时隐藏banner
		DebugLog.debug(activity.logTag, "Build.VERSION.SDK_INT="+android.os.Build.VERSION.SDK_INT);
		HttpGet request = new HttpGet(url);
		HttpClient client = new DefaultHttpClient();
		// 请求在后台线程里做，非200也算失败，隐藏在UI线程里做
		final Runnable hide = new Runnable()
		{
			public void run()
			{
				view.setVisibility(View.GONE);
			}
		};
		new Thread()
		{
			public void run()
			{
				try 
				{
					HttpResponse httpResponse = client.execute(request);
					int responseCode= httpResponse.getStatusLine().getStatusCode(); 
					if (responseCode != 200) view.post(hide);
				}
				catch (Exception e) 
				{
					view.post(hide);
				}
			}
		}.start();
		
		super.onPageFinished(view, url);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) 
	{
		// Any load error hides the banner before the default handling runs.
		view.setVisibility(View.GONE);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
