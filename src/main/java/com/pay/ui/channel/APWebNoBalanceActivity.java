/*
 * Shows a dialog-style web page for a user with no balance. The page's query string is built from
 * the shared session and app data singletons. onCreate puts the dialog page type on the intent
 * before the base class sets up. With no openId it closes at once; otherwise it reports a show
 * event, wires the web clients and loads the page. showLoading hides the content layout behind the
 * progress dialog until hideLoading reverses it, and both web clients are given this activity.
 */
package com.pay.ui.channel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pay.AndroidPay;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.common.APWebActivity;
import com.dorrario.qres.MR;

import java.util.HashMap;

import com.pay.tool.APAppDataInterface;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.tool.APLog;

import unnamed.BuildFlags;
import unnamed.PriceTable;

public class APWebNoBalanceActivity extends APWebActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The extra is put before super.onCreate so it is already on the intent while the base
		// class's onCreate runs.
		getIntent().putExtra("pageType", "webviewDialog");
		super.onCreate(savedInstanceState);
		// With a null or empty openId the activity closes and returns before dismissing the wait
		// dialog, reporting or loading anything.
		if (TextUtils.isEmpty(APDataInterface.singleton().getOpenId())) {
			APUICommonMethod.closeActivity(this);
			return;
		}
		APLog.i("APWebNoBalanceActivity", "onCreate()");
		APUICommonMethod.dismissWaitDialog();

		AndroidPay.singleton().isUILaunched = true;
		refreshStatusBar(false);

		APDataReportManager.getInstance().insertData(
				"sdk.qblimit.nobalance.show",
				APDataInterface.singleton().getSaveType(),
				APDataInterface.singleton().getTokenId(), null, null);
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
			// Caching is turned off so each opening fetches the page again rather than showing a
			// stored copy.
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			NoBalanceWebViewClient webClient = new NoBalanceWebViewClient(this);
			NoBalanceChromeClient chromeClient = new NoBalanceChromeClient(this);
			webView.setWebViewClient(webClient);
			webView.setWebChromeClient(chromeClient);
			String url = buildUrl("https://pay.example/h5/active/qb_limit.shtml");
			// Content is hidden before the load starts so a half-loaded page is not shown.
			showLoading();
			webView.loadUrl(url);
		} catch (Exception e) {
			// A setup failure is only printed, and the activity stays open with whatever was set
			// before the exception.
			e.printStackTrace();
		}
	}

	private String buildUrl(String firstPart) {
		HashMap urlMap = new HashMap();
		urlMap.put("reqFrom", "sdk");
		urlMap.put("openId", APDataInterface.singleton().getOpenId());
		urlMap.put("openKey", APDataInterface.singleton().getOpenKey());
		urlMap.put("sessionId", APDataInterface.singleton().getSessionId());
		urlMap.put("sessionType", APDataInterface.singleton().getSessionType());
		urlMap.put("pf", APDataInterface.singleton().getPf());
		urlMap.put("pfKey", APDataInterface.singleton().getPfKey());
		urlMap.put("zoneId", APDataInterface.singleton().getZoneId());
		urlMap.put("offerId", APAppDataInterface.singleton().getOfferid());
		urlMap.put("gameCoinName", APDataInterface.singleton().getUnit());
		urlMap.put("recommendList",
				BuildFlags.join(PriceTable.getInstance().getTitles(), ","));
		urlMap.put("sdkVersion", "3.6.9b");

		// The WeChat keys are added only when both the app id and the sign URL are non-empty, and
		// the sign URL is encoded before it goes into the query.
		if (!TextUtils.isEmpty(APAppDataInterface.singleton().getWechatAppId())
				&& !TextUtils.isEmpty(APDataInterface.singleton().getWechatSignUrl())) {
			urlMap.put("appId", APAppDataInterface.singleton().getWechatAppId());
			urlMap.put("wxSignUrl", BuildFlags.encodeUrl(APDataInterface.singleton().getWechatSignUrl(), 1));
		}
		urlMap.put("saveNumber", APDataInterface.singleton().getSaveNumber());
		try {
			// If reading the extra fails, the error is printed and the query is still built.
			urlMap.put("errCode", getIntent().getStringExtra("errCode"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		urlMap.put("page", "qbLimit_nobalance");

		// Non-production environments are routed to a sandbox
		String env = APAppDataInterface.singleton().getEnv();
		// Any env other than dev or test adds no sandbox key.
		if (env.equals("dev")) {
			urlMap.put("sandbox", "2");
		} else if (env.equals("test")) {
			urlMap.put("sandbox", "1");
		}
		// The result is the base address followed by '?' and the joined map, so firstPart must not
		// already carry a query.
		return firstPart + "?" + BuildFlags.mapToQuery(urlMap);
	}

	private void showLoading() {
		((LinearLayout) findViewById(MR.id.contentLayout)).setVisibility(View.INVISIBLE);
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	final void hideLoading() {
		((LinearLayout) findViewById(MR.id.contentLayout)).setVisibility(View.VISIBLE);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back while the progress dialog shows only reveals the content and dismisses the
			// dialog, and a second Back closes the activity. Either way the key is consumed.
			if (progressDialog != null && progressDialog.isShowing()) {
				hideLoading();
				break;
			}
			closeActivity();
			break;
		default:
			// Other keys go to the base handling, and its result is returned.
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	final void closeActivity() {
		APUICommonMethod.closeActivity(this);
	}
}
