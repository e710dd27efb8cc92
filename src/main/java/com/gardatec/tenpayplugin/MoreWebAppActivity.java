/*
 * Shows the page named by the "url" extra under the "title" extra, with JavaScript and zoom
 * controls on. A progress dialog is shown while loading and dismissed when the page finishes or
 * fails. Followed links load in the same WebView, and the back key steps through its history. An
 * account-kicked broadcast finishes the activity, and the receiver is unregistered in onDestroy.
 */
package com.gardatec.tenpayplugin;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class MoreWebAppActivity extends BaseActivity {

	protected Context mContext;
	protected String mUrl;
	protected WebView mWebView;
	protected ProgressDialog mReadingProgress;//dialog加载提示
	protected BroadcastReceiver myBroadcastReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this;
		setContentView(TenpayResourceUtil.getLayoutId(mContext, "boss_unipay_tenpay_more_web_app"));
		
		//title bar [close]
		TextView rightBtn = (TextView) findViewById(TenpayResourceUtil.getId(mContext, "ivTitleBtnRightText"));
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setText(TenpayResourceUtil.getStringId(mContext, "qb_tenpay_btn_finish"));
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MoreWebAppActivity.this.finish();
				// Called after finish so the exit animation plays. 0 gives no enter animation for
				// the screen underneath.
				overridePendingTransition(0, TenpayResourceUtil.getAnimId(mContext, "qb_tenpay_out_to_down"));
			}
		});
		
		//title bar [back button]
		findViewById(TenpayResourceUtil.getId(mContext, "ivTitleBtnLeft")).setVisibility(View.GONE);
		
		Intent intent = getIntent();
		mUrl = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");
		((TextView) findViewById(TenpayResourceUtil.getId(mContext, "ivTitleName"))).setText(title);
		
		mReadingProgress = new ProgressDialog(this);
		if (mReadingProgress != null) {
			mReadingProgress.setMessage(getString(TenpayResourceUtil.getStringId(mContext, "qb_tenpay_loading_text")));
	        mReadingProgress.setCancelable(true);
	        // Cancelling the dialog, for example with the back key, also stops the page load.
	        mReadingProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					mWebView.stopLoading();
				}
			});
		}
		
		mWebView = (WebView) findViewById(TenpayResourceUtil.getId(mContext, "tenpay_web_view"));
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (mReadingProgress != null) {
        			mReadingProgress.dismiss();
        		}
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				if (mReadingProgress != null) {
        			mReadingProgress.dismiss();
        		}
			};
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Html.fromHtml decodes entities in the link, such as &amp; to &, before it loads.
				// Returning true tells the WebView that the link has been handled here.
				mWebView.loadUrl(Html.fromHtml(url).toString());
				if (mReadingProgress != null) {
        			mReadingProgress.show();
        		}
				return true;
			};
		});
		// Posting defers the first load until the view's queue runs it, after this setup is done.
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				mWebView.loadUrl(mUrl);
			}
		});
		
		// Dismissed again by onPageFinished or onReceivedError.
		mReadingProgress.show();
		
        myBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (MoreWebAppActivity.this != null && !MoreWebAppActivity.this.isFinishing()) {
                    MoreWebAppActivity.this.finish();
                }
            }
        };

        // Paired with the unregister in onDestroy. Setting the field to null there keeps it from
        // being unregistered twice.
        registerReceiver(myBroadcastReceiver, new IntentFilter("mqq.intent.action.ACCOUNT_KICKED"));
	}
	
	@Override
	protected void onDestroy() {
		if(myBroadcastReceiver != null) {
            unregisterReceiver(myBroadcastReceiver);
            myBroadcastReceiver = null;
        }
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is only taken over when the WebView has history. Otherwise default handling
		// applies, which closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
