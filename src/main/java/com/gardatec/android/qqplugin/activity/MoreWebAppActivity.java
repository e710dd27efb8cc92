/*
 * Shows a web page in an embedded WebView, taking the page address and title from the launching
 * Intent's "url" and "title" extras. A cancelable loading dialog is shown at start and on each
 * navigation, and it is dismissed when a page finishes or fails. Cancelling the dialog stops the
 * current load. The Back key walks the WebView history before leaving. The title bar's right
 * button closes the screen with a slide-down exit animation.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gardatec.android.qqplugin.control.CircleProgressDialog;
import com.gardatec.android.qqplugin.util.QbResources;

public class MoreWebAppActivity extends TenpayUtilActivity {
	
	/**
	 * Loading dialog shared by onCreate, the WebView client callbacks and the cancel listener.
	 */
	protected CircleProgressDialog mReadingProgress;
	protected String mUrl;
	protected WebView mWebView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( QbResources.getLayoutId(mContext, "tenpay_more_web_app" ) );
		
		TextView tv = (TextView)findViewById(QbResources.getViewId(mContext, "ivTitleBtnRightText"));
		tv.setVisibility(View.VISIBLE);
		tv.setText( QbResources.getStringId(mContext, "qb_tenpay_btn_finish" ));
		tv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				finish();
		        // Enter animation 0 means no animation for the screen being revealed; only the
		        // exit animates.
		        overridePendingTransition(0, QbResources.getAnimId(mContext, "tenpay_out_to_down"));
			}
		});
		View bv = findViewById(QbResources.getViewId(mContext, "ivTitleBtnLeft"));
		bv.setVisibility(View.GONE);
		
		Intent intent = getIntent();
		mUrl = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");
		
		TextView t = (TextView)findViewById(QbResources.getViewId(mContext, "ivTitleName"));
		t.setText(title);

		mReadingProgress = new CircleProgressDialog(this, QbResources.getStyleId(mContext, "tenpay_dialog"));
		if (null != mReadingProgress) {
			mReadingProgress.setMessage(getString(QbResources
					.getStringId(mContext, "tenpay_loading_text")));
			mReadingProgress.setCancelable(true);
			mReadingProgress
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							// mWebView is assigned further down in onCreate, but this listener
							// only runs once the shown dialog is cancelled, by which time the
							// field is set.
							mWebView.stopLoading();
						}
					});
		}

		mWebView = (WebView) findViewById(QbResources.getViewId(mContext,
				"tenpay_web_view"));
		mWebView.getSettings().setBuiltInZoomControls(true); // 支持webview的Zoom手势功能
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (null != mReadingProgress)
					mReadingProgress.dismiss();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Dismissing on error as well keeps the dialog from staying up after a failed
				// load.
				if (null != mReadingProgress)
					mReadingProgress.dismiss();
			}

			// Every navigation is reloaded here with HTML entities decoded, e.g. "&amp;" becomes
			// "&", and the dialog is shown again; returning true keeps the WebView from also
			// loading the raw url.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) { // 重新定向
                                                                                // 的回调
				mWebView.loadUrl((Html.fromHtml(url)).toString());
				if (null != mReadingProgress)
					mReadingProgress.show();

				return true;
			}
		});

		// Posting defers the first load to a later pass of the UI thread's message queue instead
		// of running it inside onCreate.
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				mWebView.loadUrl(mUrl);
			}
		});
		
		// The dialog is shown before the posted load runs, so it covers the first page from the
		// start.
		mReadingProgress.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through page history; only when there is no history left does the default
		// handling close the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
}
