package core;

import android.app.Activity;
import android.content.Context;

import com.pay.AndroidPay;
import com.pay.AndroidPay.APLaunchRootViewOption;
import com.pay.account.APTransactionFlow;
import com.pay.api.IAPNetCallBack;
import com.pay.api.IAPPayCallBack;
import com.pay.api.request.APAccountRequest;
import com.pay.api.request.APBaseRequest;
import com.pay.api.request.APGameRequest;
import com.pay.api.request.APGoodsRequest;
import com.pay.api.request.APMonthRequest;
import com.pay.api.request.APNetRequest;
import com.pay.api.request.APQueryRequest;
import com.pay.buyManager.APWechatPaySDK;
import com.pay.http.APHttpHandle;
import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APMpInfoAns;
import com.pay.network.modle.APMpInfoReq;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.ui.common.APUICommonMethod;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Stack;

import org.json.JSONObject;

/**
 * The state behind APAndroidPayAPI: the caller's activity, the orders waiting for their result
 * (orderStack), and the launches, which hand each request kind to the pay flows of AndroidPay.
 */
public class PayApiState {
	private static PayApiState instance = null;
	public WeakReference<Activity> activityRef = null;
	public Context appContext = null;
	public Stack<PendingOrder> orderStack = new Stack<PendingOrder>();

	public static PayApiState getInstance() {
		if (instance == null) {
			instance = new PayApiState();
		}
		return instance;
	}

	public static void init(Context context) {
		getInstance().appContext = context.getApplicationContext();
		if (context instanceof Activity) {
			instance.activityRef = new WeakReference<Activity>((Activity) context);
			AndroidPay.Initialize((Activity) context);
			// The pay screens report and launch through app.pay.PayManager, on the caller's screen.
			app.pay.PayManager.init((Activity) context);
		} else {
			AndroidPay.singleton().applicationContext = instance.appContext;
		}
	}

	public static void setEnv(String env) {
		AndroidPay.setEnv(env);
	}

	public static void setLogEnable(boolean enable) {
		AndroidPay.setLogEnable(enable);
	}

	public static void setResData(byte[] data) {
		AndroidPay.setResData(data);
	}

	public static void setWechatAppId(String appId) {
		AndroidPay.setWechatAppId(appId);
	}

	public static String getSdkVersion() {
		return AndroidPay.getPaySDKVersion();
	}

	/** The pay screen on top, else the caller's activity. */
	public Activity getCurrentActivity() {
		Activity top = APUICommonMethod.getTopActivity();
		if (top != null) {
			return top;
		}
		return activityRef == null ? null : activityRef.get();
	}

	private void push(APBaseRequest request, IAPPayCallBack callBack) {
		orderStack.push(new PendingOrder(request, callBack));
		AndroidPay.setOfferId(request.offerId);
		if (request.resData != null) {
			AndroidPay.setResData(request.resData);
		}
	}

	public void launchBalance(APAccountRequest request, IAPPayCallBack callBack) {
		push(request, callBack);
		AndroidPay.singleton().balanceDetail(APLaunchRootViewOption.APBalanceDetailView, request.openId,
				request.openKey, request.sessionId, request.sessionType, request.pf, request.pfKey,
				request.balanceType, request.balanceExtras);
	}

	public void launchMonth(APMonthRequest request, IAPPayCallBack callBack) {
		push(request, callBack);
		AndroidPay.singleton().monthsListManeger(APLaunchRootViewOption.APPayGoodsView, request.openId,
				request.openKey, request.sessionId, request.sessionType, request.pf, request.pfKey,
				request.serviceCode);
	}

	/** Game coins, goods, month service or a coin and point save, as the request's kind says. */
	public void launchPayRequest(APBaseRequest request, IAPPayCallBack callBack) {
		push(request, callBack);
		AndroidPay pay = AndroidPay.singleton();
		if (request instanceof APGoodsRequest) {
			pay.buyGoodsWithToken(APLaunchRootViewOption.APPayGoodsView, request.openId, request.openKey,
					request.sessionId, request.sessionType, request.zoneId, request.pf, request.pfKey,
					((APGoodsRequest) request).tokenUrl, request.resId);
		} else if (request instanceof APMonthRequest) {
			APMonthRequest month = (APMonthRequest) request;
			pay.payMonth(APLaunchRootViewOption.APPayGoodsView, request.openId, request.openKey,
					request.sessionId, request.sessionType, request.pf, request.pfKey, month.serviceType,
					month.autoPay, month.serviceCode, month.serviceName, request.resId, request.saveValue,
					request.isCanChange, month.remark);
		} else if (request instanceof APAccountRequest) {
			pay.saveQbQd(APLaunchRootViewOption.APSaveAccountView, request.openId, request.openKey,
					request.sessionId, request.sessionType, request.pf, request.pfKey, request.saveValue);
		} else if (request instanceof APGameRequest && request.saveValue != null && request.saveValue.length() > 0) {
			pay.payGameInputNumber(APLaunchRootViewOption.APPayGameInputNumView, request.openId,
					request.openKey, request.sessionId, request.sessionType, request.zoneId, request.pf,
					request.pfKey, request.acctType, request.saveValue, request.isCanChange, request.resId);
		} else {
			pay.payGameListNumber(APLaunchRootViewOption.APPayGameListNumView, request.openId,
					request.openKey, request.sessionId, request.sessionType, request.zoneId, request.pf,
					request.pfKey, request.acctType, request.resId);
		}
	}

	/**
	 * payType "1" signs a WeChat contract only, "2" pays an order that the caller's H5 page made;
	 * anything else is a parameter error.
	 */
	public void launchWeChat(Activity activity, JSONObject token, IAPPayCallBack callBack, int from) {
		APBaseRequest request = new APBaseRequest();
		request.offerId = token.optString("offerId");
		request.reserv = token.optString("reserv");
		orderStack.push(new PendingOrder(request, callBack));
		APWechatPaySDK wechat = new APWechatPaySDK(activity);
		String payType = token.optString("payType");
		if ("1".equals(payType)) {
			wechat.prepareWechatSign(token.optString("appId"), token.optString("wxSignUrl"), from,
					APWechatPaySDK.WECHAT_CALL_SIGN);
		} else if ("2".equals(payType)) {
			wechat.toWeChat(token.optString("appId"), token.optString("partnerId"),
					token.optString("prepayId"), token.optString("nonceStr"), token.optString("timeStamp"),
					token.optString("package"), token.optString("sign"), from);
		} else {
			APCommMethod.payErrorCallBack(3, "PayType 不能为空");
		}
	}

	/** A plain query for the caller (reqType "mp": the marketing offers of the app). */
	public void launchNet(final APNetRequest request, final IAPNetCallBack callBack) {
		AndroidPay.setOfferId(request.offerId);
		APDataInterface d = APDataInterface.singleton();
		d.setOpenId(request.openId);
		d.setOpenKey(request.openKey);
		d.setSessionId(request.sessionId);
		d.setSessionType(request.sessionType);
		d.setPf(request.pf);
		d.setPfKey(request.pfKey);
		final String reqType = request.reqType == null || request.reqType.length() == 0 ? "mp" : request.reqType;
		APMpInfoReq req = new APMpInfoReq();
		req.setHttpAns(new APMpInfoAns(APHttpHandle.getIntanceHandel(), new IAPHttpAnsObserver() {
			@Override
			public void onFinish(APBaseHttpAns ans) {
				if (ans.getResultCode() == 0) {
					callBack.MidasNetFinish(reqType, ((APMpInfoAns) ans).getJson());
				} else {
					callBack.MidasNetError(reqType, ans.getResultCode(), ans.getResultMessage());
				}
			}

			@Override
			public void onError(APBaseHttpAns ans) {
				callBack.MidasNetError(reqType, ans.getResultCode(), ans.getErrorMessage());
			}

			@Override
			public void onStop(APBaseHttpAns ans) {
				callBack.MidasNetStop(reqType);
			}
		}, new HashMap<String, String>(), reqType));
		req.startService(reqType);
	}

	public void queryTransaction(APQueryRequest request, IAPNetCallBack callBack) {
		AndroidPay.setOfferId(request.offerId);
		new APTransactionFlow(appContext, request, callBack).start();
	}
}
