/*
 * Reports load timings for the wallet home and sends layout and show events to a web view's plugin
 * engine. Each timing is wall-clock millis from a start time to now, sent as a click event with
 * the network type. The home-load timing uses a global start time and fires only once both the
 * recommend and card parts have loaded and it has not been reported yet. reportIndexShow sends at
 * most once per instance.
 */
package unnamed;

import com.dorrario.view.DorraRioWebview;
import com.tencent.mobileqq.webview.swift.WebViewPluginEngine;
import com.tencent.qphone.base.util.QLog;

import cooperation.qwallet.plugin.PropertyUtils;

import java.util.HashMap;
import java.util.Map;

public class WalletLoadReporter extends BasePresenter {

	/**
	 * Keeps index.show to one report per reporter instance.
	 */
	private boolean hasReportedIndexShow;

	public WalletLoadReporter(WalletPageView view) {
		super(view);
	}

	/**
	 * 绑卡延时上报
	 *
	 * @param startLoadTime 开始处理页面时间
	 */
	public void reportBindCardDelay(int result, long startLoadTime){
		if (isActivityValid()) {
			String mNetworkType = PropertyUtils.getNetworkType(activity);
			long costTime = System.currentTimeMillis() - startLoadTime;
			if (QLog.isDevelopLevel()) {
				QLog.i("WalletLoadDelayed", 4, "bind card delayed:" + costTime + ",mNetworkType:" + mNetworkType);
			}
			com.dorrario.utils.DorraRioUtils.reportClickEvent("", "sy_bindcard", "load", 0, result, Long.toString(costTime), "", mNetworkType, "");
		}
	}

	/**
	 * 首页延时上报
	 */
	public void reportHomeLoadDelay(int result, boolean isReco, boolean isBind, boolean isReportHomeLoad, int mQbNetWork){
		int mHomeLoadResult = 0;
		// The result is capped at 1 before reporting, so e.g. 3 is sent as 1, while 0 and
		// negatives pass unchanged.
		mHomeLoadResult += result;
		if (QLog.isDevelopLevel()) {
			QLog.i("WalletLoadDelayed", 4, "home load delayed, mHomeLoadResult:" + mHomeLoadResult + ",result:" + result + ",isRecommendServiceLoaded:" + isReco + ",isCardBinded:" + isBind);
		}
		// isReportHomeLoad is only read here; the caller has to set it after this report to stop
		// the report from repeating.
		if (isReco && isBind && !isReportHomeLoad) {
			// Measured from com.dorrario.utils.DorraRioUtils.dorraRioLoadBeginTime, not from a passed start time.
			long costTime = System.currentTimeMillis() - com.dorrario.utils.DorraRioUtils.dorraRioLoadBeginTime;
			if (QLog.isDevelopLevel()) {
				QLog.i("WalletLoadDelayed", 4, "home load delayed:" + costTime);
			}
			if (mHomeLoadResult > 1) {
				mHomeLoadResult = 1;
			}
			if (isActivityValid()) {
				com.dorrario.utils.DorraRioUtils.reportClickEvent("", "sy", "load", 0, mHomeLoadResult, Long.toString(costTime), Integer.toString(mQbNetWork), PropertyUtils.getNetworkType(activity), "");
			}
			// reportShowFinished runs even when the activity is invalid and no click event was
			// sent.
			if (view != null) {
				view.reportShowFinished();
			}
		}
	}

	/**
	 * 推荐请求延时上报
	 *
	 * @param startLoadTime 开始处理页面时间
	 */
	public void reportRecommendDelay(int result, long startLoadTime) {
		if (isActivityValid()) {
			String mNetworkType = PropertyUtils.getNetworkType(activity);
			long costTime = System.currentTimeMillis() - startLoadTime;
			if (QLog.isDevelopLevel()) {
				QLog.i("WalletLoadDelayed", 4, "recommend load delayed:" + costTime + ",mNetworkType:" + mNetworkType);
			}
			com.dorrario.utils.DorraRioUtils.reportClickEvent("", "sy_tuijian", "load", 0, result, Long.toString(costTime), "", mNetworkType, "");
		}
	}

	public void sendWebViewHeight(DorraRioWebview webView, int height, int sheight) {
		// Sends action 2 with height and sHeight to the plugin engine for the page's current URL;
		// nothing is sent without a web view or engine.
		if (webView != null) {
			WebViewPluginEngine pluginEngine = webView.getPluginEngine();
			if (pluginEngine != null) {
				Map<String, Object> map = new HashMap<>();
				map.put("action", 2);
				map.put("height", height);
				map.put("sHeight", sheight);
				pluginEngine.a(webView.getUrl(), 8589934620L, map);
				if (QLog.isColorLevel()) {
					QLog.e(TAG, 2, "height=" + height + ",sHeight" + sheight);
				}
			}
		}
	}

	public void sendWebViewShow(DorraRioWebview webView) {
		// Same path as sendWebViewHeight, with action 1 and no sizes.
		if (webView != null) {
			WebViewPluginEngine pluginEngine = webView.getPluginEngine();
			if (pluginEngine != null) {
				Map<String, Object> map = new HashMap<>();
				map.put("action", 1);
				pluginEngine.a(webView.getUrl(), 8589934619L, map);
			}
		}
	}

	public void reportIndexShow(int op) {
		if (!hasReportedIndexShow) {
			hasReportedIndexShow = true;
			com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.show", "wallet", 0, 0, "", op + "", "", "");
		}
	}
}
