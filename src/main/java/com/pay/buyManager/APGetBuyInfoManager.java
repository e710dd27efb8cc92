/*
 * Asks the payment server for what a purchase needs, choosing the request by a save type, and
 * sends each answer down one of three paths: the stored buy-info callback's onSucc with the type,
 * a login-failure path for result 1018, or a dismissed wait dialog with a toast and a pay-error
 * callback. Types 0, 2 and 3 share one buy-page request, type 1 and the goods-token method call
 * their own endpoints, and type 4 asks for month info. Each request records its start time so its
 * finished or failed answer can report elapsed milliseconds and the network state. The callback is
 * kept on the instance and read only when the answer arrives, so it must be set before the request
 * goes out.
 */
package com.pay.buyManager;

import android.content.Context;

import com.pay.http.APBaseHttpAns;
import com.pay.http.APNetworkManager;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APGoodsTokenAns;
import com.pay.network.modle.APMobileBuyGoodsAns;
import com.pay.network.modle.APMobileBuyPageAns;
import com.pay.network.modle.APMobileMonthInfoAns;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataReportManager;
import com.pay.tool.APMonthDataInterface;
import com.pay.ui.common.APUICommonMethod;

/**
 * Requests purchase information from the server for the given save type.
 */
public class APGetBuyInfoManager extends APPayBase {
	/**
	 * Only hands the context up; the inherited context is what the failure toasts are shown with.
	 */
	public APGetBuyInfoManager(Context context) {
		super(context);
	}

	/**
	 * Requests purchase information for the given save type.
	 * 
	 * @param type
	 *            save type
	 * @param goodsid
	 *            goods id, used for save type 1
	 * @param callBack
	 *            result callback
	 */
	public void getBuyInfo(int type, String goodsid,
			IAPGetBuyInfoCallBack callBack) {
		// Both fields are set before any request because the observers read getBuyInfoCallBack
		// when the answer comes; a second call before the first answer arrives makes that first
		// answer go to the newer callback.
		this.saveType = type;
		this.getBuyInfoCallBack = callBack;

		// Types 0, 2 and 3 differ only in the value passed to onSucc and the report; any other
		// type sends nothing, so the callback is never called.
		switch (this.saveType) {
		case 0:
			requestBuyPage(0);
			break;
		case 1:
			// Taken before the request so the handlers can work out elapsed time; for example a
			// start of 1000 and an answer at 1350 report "350".
			final long st = System.currentTimeMillis();
			// goodsid is used only by this branch; the other types ignore it.
			APNetworkManager.getInstance().mobileBuyGoods(goodsid,
					new IAPHttpAnsObserver() {
						@Override
						public void onFinish(APBaseHttpAns ans) {
							APMobileBuyGoodsAns ret = (APMobileBuyGoodsAns) ans;
							int iResult = ret.getResultCode();
							// Zero is the only success; unlike the failure branches it leaves the
							// wait dialog up.
							if (iResult == 0) {
								getBuyInfoCallBack
										.onSucc(1);
							} else if (iResult == 1018) {
								// Result 1018 shows the login alert and calls loginCallBack
								// instead of payErrorCallBack, so the pay-error listener hears
								// nothing in this case.
								APUICommonMethod.dismissWaitDialog();
								showLoginErrorAlert("登录过期，请重新登录");
								loginCallBack.onLoginFail();
							} else {
								APUICommonMethod.dismissWaitDialog();
								String errorMsg = ret.getResultMessage();
								APUICommonMethod.showToastAlert(context,
										errorMsg, null, true);
								APCommMethod.payErrorCallBack(iResult, errorMsg);
							}
							// 汇报耗时
							long dt = System.currentTimeMillis() - st;
							// The success-named report is inserted for every finished answer,
							// whatever its result code; only onError inserts the failure event.
							APDataReportManager.getInstance().insertData(
									"sdk.cgi.mobilebuygoods.sucess",
									1, null,
									APAppDataInterface.singleton().getNetworkState() + "",
									dt + "");
						}

						@Override
						public void onError(APBaseHttpAns ans) {
							// The toast shows getErrorMessage, but the pay-error callback gets
							// getResultMessage with the fixed code -1 rather than a server result.
							APUICommonMethod.dismissWaitDialog();
							String errorMsg = ans.getErrorMessage();
							APUICommonMethod.showToastAlert(context, errorMsg,
									null, true);
							APCommMethod.payErrorCallBack(
									-1,
									ans.getResultMessage());
							// 汇报耗时
							long dt = System.currentTimeMillis() - st;
							APDataReportManager.getInstance().insertData(
									"sdk.cgi.mobilebuygoods.failure",
									1, null,
									APAppDataInterface.singleton().getNetworkState() + "",
									dt + "");
						}

						@Override
						public void onStop(APBaseHttpAns ans) {
							// A stopped request only dismisses the dialog: no callback fires and
							// nothing is reported.
							APUICommonMethod.dismissWaitDialog();
						}
					});
			break;
		case 2:
			requestBuyPage(2);
			break;
		case 3:
			requestBuyPage(3);
			break;
		case 4:
			// Month info does not use the goodsid argument; it sends the service code held by the
			// month data singleton.
			String goodsId = APMonthDataInterface.singleton().getServiceCode();
			final long startTime = System.currentTimeMillis();
			APNetworkManager.getInstance().mobileMonthInfo(goodsId,
					new IAPHttpAnsObserver() {
						@Override
						public void onFinish(APBaseHttpAns ans) {
							APMobileMonthInfoAns ret = (APMobileMonthInfoAns) ans;
							int iResult = ret.getResultCode();
							if (iResult == 0) {
								getBuyInfoCallBack
										.onSucc(4);
							} else if (iResult == 1018) {
								APUICommonMethod.dismissWaitDialog();
								showLoginErrorAlert("登录过期，请重新登录");
								loginCallBack.onLoginFail();
							} else if (iResult == 1094 || iResult == 1099) {
								// A new key is fetched and the request sent again (as for the buy page).
							} else {
								APUICommonMethod.dismissWaitDialog();
								String errorMsg = ret.getResultMessage();
								APUICommonMethod.showToastAlert(context,
										errorMsg, null, true);
								APCommMethod.payErrorCallBack(iResult, errorMsg);
							}
							// 汇报耗时
							long dt = System.currentTimeMillis() - startTime;
							// Reported with type 4 under its own event names, separate from the
							// buy-goods events.
							APDataReportManager.getInstance().insertData(
									"sdk.cgi.moilebuymoth.sucess",
									4, null,
									APAppDataInterface.singleton().getNetworkState() + "",
									dt + "");
						}

						@Override
						public void onError(APBaseHttpAns ans) {
							APUICommonMethod.dismissWaitDialog();
							String errorMsg = ans.getErrorMessage();
							APUICommonMethod.showToastAlert(context, errorMsg,
									null, true);
							APCommMethod.payErrorCallBack(
									-1,
									ans.getResultMessage());
							// 汇报耗时
							long dt = System.currentTimeMillis() - startTime;
							APDataReportManager.getInstance().insertData(
									"sdk.cgi.moilebuymoth.failure",
									4, null,
									APAppDataInterface.singleton().getNetworkState() + "",
									dt + "");
						}

						@Override
						public void onStop(APBaseHttpAns ans) {
							APUICommonMethod.dismissWaitDialog();
						}
					});
			break;
		default:
			break;
		}
	}

	/**
	 * Requests the goods token; only channelId, goodsId, buyInfo and payState
	 * are sent to the server.
	 */
	public void getGoodsTokenAndInfo(String channelId, String iapChannel, String goodsId, String buyInfo, String goodsUrl, String packageSig, String payChannel, String payState, IAPGetBuyInfoCallBack callBack) {

		// Fixed to 1 so a successful token answer reaches onSucc(1), the same value save type 1
		// produces.
		this.saveType = 1;
		this.getBuyInfoCallBack = callBack;
		// 汇报耗时
		final long st = System.currentTimeMillis();

		APNetworkManager.getInstance().goodsToken(channelId, goodsId, buyInfo, payState, new IAPHttpAnsObserver() {
			@Override
			public void onFinish(APBaseHttpAns ans) {
				APGoodsTokenAns ret = (APGoodsTokenAns) ans;
				int iResult = ret.getResultCode();
				if (iResult == 0) {
					getBuyInfoCallBack.onSucc(1);
				} else if (iResult == 1018) {
					APUICommonMethod.dismissWaitDialog();
					showLoginErrorAlert("登录过期，请重新登录");
					loginCallBack.onLoginFail();
				} else {
					APUICommonMethod.dismissWaitDialog();
					String errorMsg = ret.getResultMessage();
					APUICommonMethod.showToastAlert(context, errorMsg, null, true);
					APCommMethod.payErrorCallBack(iResult, errorMsg);
				}
				// 汇报耗时
				long dt = System.currentTimeMillis() - st;
				// As in the other handlers, the success event is logged for every finished answer,
				// with save type 1.
				APDataReportManager.getInstance().insertData("sdk.cgi.goodstoken.sucess", 1, null, APAppDataInterface.singleton().getNetworkState() + "",
						dt + "");
			}

			@Override
			public void onError(APBaseHttpAns ans) {
				APUICommonMethod.dismissWaitDialog();
				String errorMsg = ans.getErrorMessage();
				APUICommonMethod.showToastAlert(context, errorMsg, null, true);
				APCommMethod.payErrorCallBack(-1, ans.getResultMessage());
				// 汇报耗时
				long dt = System.currentTimeMillis() - st;
				APDataReportManager.getInstance().insertData("sdk.cgi.goodstoken.failure", 1, null, APAppDataInterface.singleton().getNetworkState() + "",
						dt + "");
			}

			@Override
			public void onStop(APBaseHttpAns ans) {
				APUICommonMethod.dismissWaitDialog();
			}
		});
	}

	/**
	 * Requests the buy page information.
	 * 
	 * @param type
	 *            save type passed to the success callback and the report
	 */
	private void requestBuyPage(final int type) {
		// 汇报耗时
		final long st = System.currentTimeMillis();
		// Shared by types 0, 2 and 3; type is final so the observer can pass the caller's value to
		// both onSucc and the report.
		APNetworkManager.getInstance().mobileBuyPage(new IAPHttpAnsObserver() {

			@Override
			public void onFinish(APBaseHttpAns ans) {
				APMobileBuyPageAns ret = (APMobileBuyPageAns) ans;
				int iResult = ret.getResultCode();
				if (iResult == 0) {
					getBuyInfoCallBack.onSucc(type);
				} else if (iResult == 1018) {
					APUICommonMethod.dismissWaitDialog();
					showLoginErrorAlert("登录过期，请重新登录");
					loginCallBack.onLoginFail();
				} else if (iResult == 1094 || iResult == 1099) {
					// The session's key changed: APBaseHttpAnsImp fetches a new one and sends the
					// request again; its answer comes here (as ExpressPayObserver and the balance
					// observers leave 1094 and 1099 alone).
				} else {
					APUICommonMethod.dismissWaitDialog();
					String errorMsg = ret.getResultMessage();
					APUICommonMethod.showToastAlert(context, errorMsg, null, true);
					APCommMethod.payErrorCallBack(iResult, errorMsg);
				}

				// 汇报耗时
				long dt = System.currentTimeMillis() - st;
				// The report carries the caller's type, so the same event name is split by type 0,
				// 2 or 3.
				APDataReportManager.getInstance().insertData("sdk.cgi.mobilebuypage.sucess", type, null, APAppDataInterface.singleton().getNetworkState() + "", dt + "");
			}

			@Override
			public void onError(APBaseHttpAns ans) {
				APUICommonMethod.dismissWaitDialog();
				String errorMsg = ans.getErrorMessage();
				APUICommonMethod.showToastAlert(context, errorMsg, null, true);
				APCommMethod.payErrorCallBack(-1, ans.getResultMessage());
				// 汇报耗时
				long dt = System.currentTimeMillis() - st;
				// A failed buy-page request is reported under the failure event with the same type
				// and elapsed time.
				APDataReportManager.getInstance().insertData("sdk.cgi.mobilebuypage.failure", type, null, APAppDataInterface.singleton().getNetworkState() + "", dt + "");
			}

			@Override
			public void onStop(APBaseHttpAns ans) {
				APUICommonMethod.dismissWaitDialog();
			}
		});
	}
}
