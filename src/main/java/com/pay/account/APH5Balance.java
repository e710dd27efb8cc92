/*
 * Opens a web balance page inside the host app's browser activity after refreshing the account
 * balance. launch shows a wait dialog and, when either stored key is empty, first fetches keys
 * through APGetKeyManager. getBalance then sends the balance request, and its success observer
 * calls launchH5, which builds the query string from the shared data singletons and starts the
 * browser. The wait dialog stays up until launchH5 starts the page or a failure callback runs.
 */
package com.pay.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pay.buyManager.APGetKeyManager;
import com.pay.buyManager.IAPGetKeyCallBack;
import com.pay.http.APBaseHttpAns;
import com.pay.http.APHttpHandle;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APGetAccBalanceAns;
import com.pay.network.modle.APGetAccBalanceReq;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.tool.APLog;
import com.pay.ui.common.APUICommonMethod;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

import java.util.HashMap;

public class APH5Balance {
    String url = "https://pay.example/views/index.shtml";
    String sandboxUrl = "https://sandbox.pay.example/views/index.shtml";
	/**
	 * Must be a BasePluginActivity when launchH5 runs, because it is cast to reach the host
	 * activity; any other Context fails there and takes the error path.
	 */
	Context context;// 上下文

	public APH5Balance(Context mContext) {
		context = mContext;
	}

	/**
	 * 打开余额页面，resultCode 为 0 时在参数中带上当前余额
	 */
	private void launchH5(int resultCode) {
		APLog.i("APH5Balance", "launchH5 start");
		try {
			StringBuilder params = new StringBuilder();
			params.append("_wv=7");
			params.append("&reqFrom=sdk");
			params.append("&page=save");
			// Only the successful balance path passes 0. The balance is scaled by save type, so a
			// stored 500 becomes 5.0 when the save type is 3 and 50.0 otherwise.
			if (resultCode == 0) {
				float accountBalance = APDataInterface.singleton()
						.getAccountBalance();
				params.append("&balance="
						+ String.valueOf(APDataInterface.singleton().getSaveType() == 3
								? accountBalance / 100.0F
								: accountBalance / 10.0F));
			}
			params.append("&offerId=" + APAppDataInterface.singleton().getOfferid());
			params.append("&openId=" + APDataInterface.singleton().getOpenId());
			params.append("&openKey=" + APDataInterface.singleton().getOpenKey());
			params.append("&sessionId=" + APDataInterface.singleton().getSessionId());
			params.append("&sessionType=" + APDataInterface.singleton().getSessionType());
			params.append("&pf=" + APDataInterface.singleton().getPf());
			params.append("&pfKey=" + APDataInterface.singleton().getPfKey());
			params.append("&zoneId=" + APDataInterface.singleton().getZoneId());
			params.append("&sdkVersion=3.5.7a");
			String launchUrl;
			// Any environment other than "release" opens the sandbox page.
			if (APAppDataInterface.singleton().getEnv().equals("release")) {
				launchUrl = url + "?" + params.toString();
			} else {
				launchUrl = sandboxUrl + "?" + params.toString();
			}
			APLog.i("APH5Balance", "launchH5 prepare launch QQBrowserActivity");
			// The browser class is loaded through the host activity's class loader rather than
			// this plugin's, and the intent is started from that host activity.
			Activity outActivity = ((BasePluginActivity) context).getOutActivity();
			APLog.i("APH5Balance", "outActivity=" + outActivity.toString());
			ClassLoader classLoader = outActivity.getClassLoader();
			APLog.i("APH5Balance", "classloader=" + classLoader.toString());
			Class<?> webViewClass = classLoader
					.loadClass("com.tencent.mobileqq.activity.QQBrowserActivity");
			APLog.i("APH5Balance", "webViewClass=" + webViewClass.toString());
			Intent intent = new Intent(outActivity, webViewClass);
			intent.putExtra("url", launchUrl);
			// Dismissed before starting so the dialog does not stay over the new page.
			APUICommonMethod.dismissWaitDialog();
			APDataReportManager.getInstance().insertData("sdk.accountinfo.show",
					APDataInterface.singleton().getSaveType());
			outActivity.startActivityForResult(intent, 0);
			outActivity.overridePendingTransition(
					APCommMethod.getAnimId(outActivity, "boss_unipay_anim_in_from_right"),
					APCommMethod.getAnimId(outActivity, "boss_unipay_anim_out_to_left"));
			APLog.i("APH5Balance", "startActivity QQBrowserActivity start");
		} catch (Exception e) {
			APUICommonMethod.dismissWaitDialog();
			APUICommonMethod.showToast(context, "Q币详情页面启动失败");
			APCommMethod.payErrorCallBack(-1, "from activity error");
		}
	}

	/**
	 * 余额
	 */
	public void launch() {
		APLog.i("APH5Balance", "launch start");
		APUICommonMethod.showWaitDialog(context, null);
		// Both keys must be non-empty to query directly. If either is empty, changeKey runs first,
		// and getBalance follows only a successful key fetch.
		if (APAppDataInterface.singleton().getSecretKey().length() <= 0
				|| APAppDataInterface.singleton().getCryptoKey().length() <= 0) {
			APLog.i("APH5Balance", "launch need changeKey");
			APGetKeyManager getKeyManager = new APGetKeyManager(context);
			getKeyManager.changeKey(new IAPGetKeyCallBack() {

				@Override
				public void onGetKeySucc(String callBackInfo) {
					getBalance();

				}

				@Override
				public void onGetKeyFail(int error, String callBackInfo) {
					APUICommonMethod.dismissWaitDialog();
					APCommMethod.balanceErrorCallBack(error, callBackInfo);
				}

				@Override
				public void onGetKeyCancel() {
					APUICommonMethod.dismissWaitDialog();
					APCommMethod.balanceErrorCallBack(-1, "查询余额取消");
				}
			});

		} else {
			APLog.i("APH5Balance", "launch not need changeKey");
			getBalance();
		}

	}

	/**
	 * Reads all session values from APDataInterface at call time and passes them to the request.
	 */
	public void getBalance() {
		APLog.i("APH5Balance", "getBalance start");
		APDataInterface dataInterface = APDataInterface.singleton();
		String openId = dataInterface.getOpenId();
		String openKey = dataInterface.getOpenKey();
		String sessionId = dataInterface.getSessionId();
		String sessionType = dataInterface.getSessionType();
		String pf = dataInterface.getPf();
		String pfkey = dataInterface.getPfKey();
		String balanceType = dataInterface.getBalanceType();
		String balanceExtras = dataInterface.getBalanceExtras();

		APGetAccBalanceReq req = new APGetAccBalanceReq();
		IAPHttpAnsObserver getAccBalanceAns = new IAPHttpAnsObserver() {
			@Override
			public void onFinish(APBaseHttpAns baseHttpAns) {
				launchH5(0);
			}

			@Override
			public void onError(APBaseHttpAns baseHttpAns) {
				APUICommonMethod.dismissWaitDialog();
				APCommMethod.balanceErrorCallBack(
						-1,
						baseHttpAns.getResultMessage());
			}

			@Override
			public void onStop(APBaseHttpAns baseHttpAns) {
				APUICommonMethod.dismissWaitDialog();
				APCommMethod.balanceErrorCallBack(
						-1,
						baseHttpAns.getResultMessage());
			}
		};
		req.setHttpAns(new APGetAccBalanceAns(
				APHttpHandle.getIntanceHandel(), getAccBalanceAns,
				new HashMap<>(),
				"getAccBalance"));
		req.startService(openId, openKey, sessionId, sessionType, pf, pfkey,
				balanceType, balanceExtras);
	}
}
