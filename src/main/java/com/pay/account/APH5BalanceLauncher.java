/*
 * Fetches the account balance, then opens a balance web page inside the host app. launch shows a
 * cancelable wait dialog and queries at once when the config holds a token and a user id;
 * otherwise it first fetches a key, and LaunchKeyCallback calls getBalance on success.
 * H5BalanceObserver receives the reply and calls launchH5 with its result code. The dialog stays
 * up across these asynchronous steps and is closed by whichever step ends the chain.
 */
package com.pay.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pay.http.APHttpManager;
import com.pay.network.modle.APAccBalanceModel;
import com.pay.network.modle.APGetAccBalanceAns;
import com.pay.ui.common.APUICommonMethod;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

import java.util.HashMap;

import unnamed.PayConfig;
import unnamed.PayKeyFetcher;
import com.pay.tool.APLog;
import com.pay.tool.APCommMethod;
import unnamed.PayState;
import com.pay.tool.APDataReportManager;

public final class APH5BalanceLauncher {

	/**
	 * Used only when the configured environment equals "release"; any other value selects the
	 * sandbox page.
	 */
	private String h5Url = "https://pay.qq.com/midas/mqq/views/index.shtml";
	private String sandboxH5Url = "https://sandbox.pay.qq.com/midas/mqq/views/index.shtml";

	Context context;

	public APH5BalanceLauncher(Context mContext) {
		context = mContext;
	}

	public void launch() {
		APLog.logInfo("APH5Balance", "launch start");
		APUICommonMethod.showWaitDialogCancelable(context, null);
		// An empty token or user id sends control through the key fetch first.
		if (PayConfig.getInstance().getToken().length() > 0
				&& PayConfig.getInstance().getUserId().length() > 0) {
			APLog.logInfo("APH5Balance", "launch not need changeKey");
			getBalance();
		} else {
			APLog.logInfo("APH5Balance", "launch need changeKey");
			new PayKeyFetcher(context).getKey(new LaunchKeyCallback(this));

		}
	}

	public void getBalance() {
		APLog.logInfo("APH5Balance", "getBalance start");

		// The query's fields are read from the pay session under these getter names; the reply
		// arrives at H5BalanceObserver, not here.
		PayState payState = PayState.getInstance();
		String openId = payState.getSessionKey();
		String openKey = payState.getUserUin();
		String sessionId = payState.getBargainId();
		String sessionType = payState.getOpenAppId();
		String pf = payState.getChannelId();
		String pfKey = payState.getExtraInfo();
		String zoneId = payState.getPayResultUrl();
		String token_url = payState.getTokenUrl();

		APAccBalanceModel modle = new APAccBalanceModel();
		APGetAccBalanceAns ans = new APGetAccBalanceAns(APHttpManager.getInstance(),
				new H5BalanceObserver(this), new HashMap<String, String>(),
				"getAccBalance");
		modle.setHttpAns(ans);
		modle.send(openId, openKey, sessionId, sessionType, pf, pfKey,
				zoneId, token_url);
	}

	/**
	 * balanceType is the balance reply's result code; only 0 adds the amount to the page
	 * parameters.
	 */
	final void launchH5(int balanceType) {
		APLog.logInfo("APH5Balance", "launchH5 start");
		try {
			StringBuilder h5Param = new StringBuilder();
			h5Param.append("_wv=7");
			h5Param.append("&reqFrom=sdk");
			h5Param.append("&page=save");
			if (balanceType == 0) {
				// The stored amount is divided by 100 when getResultCode() is 3 and by 10
				// otherwise, so 250 becomes 2.5 or 25.0.
				h5Param.append("&balance="
						+ (PayState.getInstance().getPayState() / (PayState.getInstance().getResultCode() == 3 ? 100.0f
								: 10.0f)));
			}
			h5Param.append("&offerId=" + PayConfig.getInstance().getSessionId());
			h5Param.append("&openId=" + PayState.getInstance().getSessionKey());
			h5Param.append("&openKey=" + PayState.getInstance().getUserUin());
			h5Param.append("&sessionId="
					+ PayState.getInstance().getBargainId());
			h5Param.append("&sessionType="
					+ PayState.getInstance().getOpenAppId());
			h5Param.append("&pf=" + PayState.getInstance().getChannelId());
			h5Param.append("&pfKey=" + PayState.getInstance().getExtraInfo());
			h5Param.append("&zoneId=" + PayState.getInstance().getPubAccount());
			h5Param.append("&sdkVersion=3.7.5");

			String mUrl;
			if (PayConfig.getInstance().getEnvironment().equals("release")) {
				mUrl = h5Url + "?" + h5Param.toString();
			} else {
				mUrl = sandboxH5Url + "?" + h5Param.toString();
			}

			APLog.logInfo("APH5Balance",
					"launchH5 prepare launch QQBrowserActivity");

			//获取外部的Activity
			Activity outActivity = ( (BasePluginActivity)context ).getOutActivity();
			APLog.logInfo("APH5Balance", "outActivity="+outActivity.toString());
			// 获取外部Activity的ClassLoader
			ClassLoader classLoader = outActivity.getClassLoader();
			APLog.logInfo("APH5Balance", "classloader="+classLoader.toString());

			// The browser class is found by name through the host activity's class loader.
			Class<?> browserActivityClass = classLoader
					.loadClass("com.tencent.mobileqq.activity.QQBrowserActivity");
			APLog.logInfo("APH5Balance", "webViewClass="+browserActivityClass.toString());

			Intent mIntent = new Intent(outActivity,
					browserActivityClass);
			mIntent.putExtra("url", mUrl);

			APUICommonMethod.dismissWaitDialogs();
			APDataReportManager.getInstance().insertData("sdk.accountinfo.show", PayState.getInstance().getResultCode());
			APUICommonMethod.startActivityForResultSafely(outActivity,
					mIntent, 0);
			APLog.logInfo("APH5Balance", "startActivity QQBrowserActivity start");
		} catch (Exception e) {
			e.printStackTrace();
			APUICommonMethod.dismissWaitDialogs();
			APUICommonMethod.showToast(context, "Q币详情页面启动失败");
			APCommMethod.payErrorCallBack(-1, "from activity error");
		}

	}

}
