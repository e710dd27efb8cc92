package com.pay.ui.channel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.common.APWebActivity;
import com.pay.ui.payCenter.RecommendChannelManager;
import com.dorrario.qres.MR;

import java.util.HashMap;

import m.EventReporter;
import m.LoginSession;
import m.Logger;
import m.SdkConfig;
import m.SdkState;
import m.StringUtils;

public class APWebNoBalanceActivity extends APWebActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The page type is put on the intent before super.onCreate, so it is already there when
		// the base class's onCreate runs.
		getIntent().putExtra("pageType", "webviewDialog");
		super.onCreate(savedInstanceState);
		// Without a login session the activity quits before reporting or loading, since buildUrl
		// reads nearly every parameter from that session.
		if (!LoginSession.getInstance().hasSession()) {
			APUICommonMethod.closeActivity((Context) this);
			return;
		}
		Logger.log("APWebNoBalanceActivity", "onCreate()");
		APUICommonMethod.resetState();

		SdkState.getInstance().webDialogActive = true;
		showLoading(false);

		EventReporter.getInstance().report(
				"sdk.qblimit.nobalance.show",
				LoginSession.getInstance().getReportTag(),
				LoginSession.getInstance().getReportValue(), null, null);
		initWebView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initWebView() {
		TextView titleText = (TextView) findViewById(MR.id.titleText);
		ImageButton closeBtn = (ImageButton) findViewById(MR.id.closeButton);
		titleText.setText("温馨提示");
		closeBtn.setOnClickListener(new NoBalanceCloseListener(this));
		try {
			// Cache is off, so each open fetches the page again with the current session
			// parameters.
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			NoBalanceWebViewClient webClient = new NoBalanceWebViewClient(this);
			NoBalanceChromeClient chromeClient = new NoBalanceChromeClient(this);
			webView.setWebViewClient(webClient);
			webView.setWebChromeClient(chromeClient);
			String url = buildUrl("https://pay.example/h5/active/qb_limit.shtml");
			showLoading();
			webView.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String buildUrl(String firstPart) {
		HashMap urlMap = new HashMap();
		urlMap.put("reqFrom", "sdk");
		urlMap.put("openId", LoginSession.getInstance().getOpenId());
		urlMap.put("openKey", LoginSession.getInstance().getOpenKey());
		urlMap.put("sessionId", LoginSession.getInstance().getSessionId());
		urlMap.put("sessionType", LoginSession.getInstance().getSessionType());
		urlMap.put("pf", LoginSession.getInstance().getPf());
		urlMap.put("pfKey", LoginSession.getInstance().getPfKey());
		urlMap.put("zoneId", LoginSession.getInstance().getZoneId());
		urlMap.put("offerId", SdkConfig.getInstance().getOfferId());
		urlMap.put("gameCoinName", LoginSession.getInstance().getGameCoinName());
		urlMap.put("recommendList",
				StringUtils.join(RecommendChannelManager.getInstance().getRecommendChannels(), ","));
		urlMap.put("sdkVersion", "3.6.9b");

		// appId and the sign URL are sent only as a pair, and only when both are non-empty.
		if (!TextUtils.isEmpty(LoginSession.getInstance().getWxAppId())
				&& !TextUtils.isEmpty(LoginSession.getInstance().getWxSignUrl())) {
			urlMap.put("appId", LoginSession.getInstance().getWxAppId());
			urlMap.put("wxSignUrl", StringUtils.encode(LoginSession
					.getInstance().getWxSignUrl(), 1));
		}
		urlMap.put("saveNumber", LoginSession.getInstance().getSaveNumber());
		// A missing errCode extra yields null here.
		try {
			urlMap.put("errCode", getIntent().getStringExtra("errCode"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		urlMap.put("page", "qbLimit_nobalance");

		// Non-production environments are routed to a sandbox
		String env = SdkConfig.getInstance().getEnv();
		// The env must not be null; any value other than dev or test adds no sandbox parameter.
		if (env.equals("dev")) {
			urlMap.put("sandbox", "2");
		} else if (env.equals("test")) {
			urlMap.put("sandbox", "1");
		}
		return firstPart + "?" + StringUtils.toQueryString(urlMap);
	}

	/**
	 * INVISIBLE hides the content but keeps its layout space; hideLoading reverses both steps.
	 */
	private void showLoading() {
		((LinearLayout) findViewById(MR.id.contentLayout)).setVisibility(View.INVISIBLE);
		if (loadingDialog != null) {
			loadingDialog.show();
		}
	}

	final void hideLoading() {
		((LinearLayout) findViewById(MR.id.contentLayout)).setVisibility(View.VISIBLE);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		switch (keyCode) {
		// Back first dismisses a showing loading dialog, and only a later press closes the
		// activity; either way the key counts as handled.
		case KeyEvent.KEYCODE_BACK:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				hideLoading();
				break;
			}
			closeActivity();
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	final void closeActivity() {
		APUICommonMethod.closeActivity((Context) this);
	}
}
