/*
 * Static entry point for a payment SDK. Each launch method checks its request and callback, stamps
 * a request time, resets and re-reads debug flags from the request's reserv text, then hands off
 * to the PayApiState singleton. Results come back through PayCallBack and PayNeedLogin. Both walk
 * PayApiState's shared orderStack of PendingOrder entries and call the callbacks of nested orders.
 * Once one order or none is left, a teardown clears the stack, dialogs and activity stack and
 * stops HTTP work. PayApiState.init is reached only through Initialize or InitializeWithoutUI,
 * while the other methods read PayApiState.getInstance() fields such as activityRef and
 * appContext.
 */
package com.pay.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pay.api.request.APAccountRequest;
import com.pay.api.request.APBaseRequest;
import com.pay.api.request.APMonthRequest;
import com.pay.api.request.APNetRequest;
import com.pay.api.request.APQueryRequest;
import com.pay.buyManager.APGetKeyManager;
import com.pay.buyManager.APWechatPaySDK;
import com.pay.buyManager.IAPGetKeyCallBack;
import com.pay.http.APBaseHttpAns;
import com.pay.http.APHttpHandle;
import com.pay.http.HttpManager;
import com.pay.http.HttpRequestQueue;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APGetAccBalanceAns;
import com.pay.network.modle.APGetAccBalanceReq;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.tool.APLog;
import com.pay.tool.APTools;
import com.pay.ui.common.APUICommonMethod;

import cooperation.thirdpay.ThirdPayGate;

import java.util.HashMap;
import java.util.Map;

import core.CallbackMode;
import core.PayApiState;
import core.PayScreenStatus;
import core.PendingOrder;

import org.json.JSONObject;

import unnamed.DialogCallback;

/**
 * All members are static, so SDK state lives in the singletons it calls (PayApiState,
 * APDataInterface, APAppDataInterface), not in instances of this class.
 */
public class APAndroidPayAPI {
	/**
	 * String and int constants for callers to put in requests; this class passes request values on
	 * without comparing them to these constants.
	 */
	public static final String PAY_CHANNEL_WECHAT ="wechat";
	public static final String PAY_CHANNEL_BANK ="bank";
	public static final String ACCOUNT_TYPE_COMMON ="common";
	public static final String ACCOUNT_TYPE_SECURITY ="secrety";
	public static final int PAYOPENSERVICETYPE_OPEN = 1;
	public static final int PAYOPENSERVICETYPE_RENEW = 2;
	public static final int PAYOPENSERVICETYPE_UPGRADE = 3;

	/**
	 * Sets up PayApiState with the activity. In the Midas sample build it also shows a one-button
	 * alert whose callbacks all do nothing, so the alert only informs.
	 */
	public static void Initialize(Activity context){
		PayApiState.init(context);
		if(APCommMethod.isMidasSample()){
			APLog.debug("APAndroidPayAPI", "We are in Midas Sample!!!");
				String warningString = "当前app为Midas自己的Sample，否则请联系jsmith";
				APUICommonMethod.showConfirmDialog(context, warningString, "确认", "",
						new DialogCallback(){

							@Override
							public void onCancelCallback() {
							}

							@Override
							public void onKeybackCallback() {
							}
							@Override
							public void onSureCallback() {
							}
							@Override
							public void onFailCallback() {
							}
				});
		}
	}

	/**
	 * Same state setup as Initialize but never shows the sample-build dialog, so a plain Context
	 * is enough.
	 */
	public static void InitializeWithoutUI(Context context)
	{
		PayApiState.init(context);
	}

	public static void Destory()
	{
	}

	/**
	 * setEnv, setLogEnable, setResData and setWechatAppId each forward their argument unchanged to
	 * the matching static setter on PayApiState.
	 */
	public static void setEnv(String env)
	{
		PayApiState.setEnv(env);
	}

	public static void setLogEnable(boolean logEnable)
	{
		PayApiState.setLogEnable(logEnable);
	}
        public static void setResData(byte[] bytes)
        {
                PayApiState.setResData(bytes);
        }

	public static void setWechatAppId(String appid)
	{
		PayApiState.setWechatAppId(appid);
	}

	public static String getPaySDKVersion()
	{
		return PayApiState.getSdkVersion();
	}

	/**
	 * open 查询余额
	 */
	public static void getAccountBalance(APAccountRequest request, final IAPHttpAnsObserver observer)
	{
		// Both null checks only toast through activityRef.get() and return, so the observer is
		// never called when either argument is null.
		if (request == null)
		{
			APUICommonMethod.showToast(PayApiState.getInstance().activityRef.get(), "参数错误:request不能为空");
			return;
		}
		if (observer == null)
		{
			APUICommonMethod.showToast(PayApiState.getInstance().activityRef.get(), "参数错误:observer不能为空");
			return;
		}

		// The request time lives in a shared singleton, and every launch method except
		// launchWeChat overwrites it with its own call time.
		long requestTime = System.currentTimeMillis();
		APAppDataInterface.singleton().setRequestTime(requestTime);

		// A null or empty offerId shows an alert and logs at level 3, but the method goes on and
		// stores that value as the offer id.
		if ((request.offerId == null) || (request.offerId.equals("")))
		{
			APUICommonMethod.showToastAlert(PayApiState.getInstance().getCurrentActivity(),
					APCommMethod.getStringId(PayApiState.getInstance().appContext, "offer_id_empty"), null, true);
			APLog.log(3, APCommMethod.getStringId(PayApiState.getInstance().appContext, "offer_id_empty"));
		}
		APCommMethod.setQqDedicate(request.qqDedicate);
		APAppDataInterface.singleton().setOfferid(request.offerId);

		// The session fields are copied into the APDataInterface header singleton; startService
		// below also gets the same values passed straight from the request.
		APDataInterface header = APDataInterface.singleton();

		header.setOpenId(request.openId);
		header.setOpenKey(request.openKey);
		header.setSessionId(request.sessionId);
		header.setSessionType(request.sessionType);
		header.setPf(request.pf);
		header.setPfKey(request.pfKey);
		header.setBalanceType(request.balanceType);
		header.setBalanceExtras(request.balanceExtras);

		String deviceId = APTools.getDeviceId(PayApiState.getInstance().appContext);
		APAppDataInterface.singleton().setDeviceId(deviceId);

		String osVersion = APTools.getOSVersion(PayApiState.getInstance().appContext);
		APAppDataInterface.singleton().setOsVersion(osVersion);

		String appVersion = APTools.getAppVersion(PayApiState.getInstance().appContext);
		APAppDataInterface.singleton().setAppVersion(appVersion);

		// The HTTP manager is prepared with the app context before the key exchange, which is the
		// first network step here.
		HttpManager.getInstance(PayApiState.getInstance().appContext).prepare();

		// activity is null when activityRef is unset; it is passed to APGetKeyManager as it is.
		final Activity activity = PayApiState.getInstance().activityRef != null ? PayApiState
				.getInstance().activityRef.get() : null;
				APDataReportManager.getInstance().reportEvent("sdk.launch.balance", -1);
				
				setTestMode(request);
				
				// The balance query is sent only after changeKey reports success; on key failure
				// or cancel the observer gets onError(null), so observers must accept a null
				// answer.
				new APGetKeyManager(activity).changeKey(new IAPGetKeyCallBack()
				{
					public void onGetKeySucc(String spkey)
					{
						APGetAccBalanceReq bq = new APGetAccBalanceReq();
						// The answer object ties the shared HTTP handle, the caller's observer, an
						// empty map and the name "getAccBalance" together; it is set on the
						// request before startService so replies reach the observer.
						APGetAccBalanceAns ans = new APGetAccBalanceAns(APHttpHandle.getIntanceHandel(),
								observer, new HashMap<>(), "getAccBalance");
						bq.setHttpAns(ans);

						bq.startService(request.openId, request.openKey, request.sessionId, request.sessionType,
								request.pf, request.pfKey, request.balanceType, request.balanceExtras);
					}

					@Override
					public void onGetKeyFail(int resultCode, String payChannel)
					{
						observer.onError(null);
					}
					@Override
					public void onGetKeyCancel()
					{
						observer.onError(null);
					}

				});
	}

	/**
	 * LaunchBalanceView, LaunchMyOpenServiceList, launchNet and getTransactionFlow follow the same
	 * steps: check arguments, stamp the time, set test mode from reserv, then delegate to
	 * PayApiState.
	 */
	public static void LaunchBalanceView(APAccountRequest request, IAPPayCallBack callBack)
	{
		if (request == null)
		{
			APUICommonMethod.showToast(PayApiState.getInstance().activityRef.get(), "参数错误:request不能为空");
			return;
		}

		if (callBack == null)
		{
			APUICommonMethod.showToast(PayApiState.getInstance().activityRef.get(), "参数错误:callBack不能为空");
			return;
		}

		long requestTime = System.currentTimeMillis();
		APAppDataInterface.singleton().setRequestTime(requestTime);
		
		//设置连接模式
		setTestMode(request);
		
		PayApiState.getInstance().launchBalance(request, callBack);
	}

	public static void LaunchMyOpenServiceList(APMonthRequest request, IAPPayCallBack callBack)
	{
		if (request == null)
		{
			APUICommonMethod.showToast(PayApiState.getInstance().activityRef.get(), "参数错误:request不能为空");
			return;
		}

		if (callBack == null)
		{
			APUICommonMethod.showToast(PayApiState.getInstance().activityRef.get(), "参数错误:callBack不能为空");
			return;
		}

		long requestTime = System.currentTimeMillis();
		APAppDataInterface.singleton().setRequestTime(requestTime);

		//设置连接模式
		setTestMode(request);
		
		PayApiState.getInstance().launchMonth(request, callBack);
	}

	public static void launchPay(APBaseRequest request, IAPPayCallBack callBack)
	{
		if (request == null)
		{
            APUICommonMethod.showToast(PayApiState.getInstance().activityRef.get(), "参数错误:request不能为空");
			return;
		}
		if (callBack == null)
		{
			APUICommonMethod.showToast(PayApiState.getInstance().activityRef.get(), "参数错误:callBack不能为空");
			return;
		}

		// orderStack is read here without a null check, so this method expects PayApiState to hold
		// a non-null stack.
		APLog.info("AndroidPay", "mergedRequest size orderStack.size() = " + PayApiState.getInstance().orderStack.size());

		// With two or more pending orders the stack is emptied, so at most one earlier order is
		// merged. Example: size 3 is cleared and no merge follows; size 1 is kept and merged.
		if(PayApiState.getInstance().orderStack != null && PayApiState.getInstance().orderStack.size() > 1)
		{
			PayApiState.getInstance().orderStack.clear();
		}

		if(PayApiState.getInstance().orderStack.size() > 0)
		{
			APBaseRequest mergedRequest = request;
			try
			{
				// The new request is merged with the pending order's request; if mergeRequest
				// throws, the trace is printed and the unmerged request goes on.
				mergedRequest = (APBaseRequest)APCommMethod.mergeRequest(mergedRequest, PayApiState.getInstance().orderStack.get(0).request);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			APLog.info("AndroidPay", "mergedRequest = " + mergedRequest.toString());

			request = mergedRequest;
		}

		APLog.info("APAndroidPayAPI", "launchPay() :" + request.toString());

		long requestTime = System.currentTimeMillis();
		APAppDataInterface.singleton().setRequestTime(requestTime);
		
		//设置连接模式
		setTestMode(request);
		
		PayApiState.getInstance().launchPayRequest(request, callBack);
	}

	/**
	 * requestToken must be non-null: toString is called on it before the callback check, and no
	 * request time is stamped on this path.
	 */
	public static void launchWeChat(JSONObject requestToken, IAPPayCallBack callBack)
	{
		APLog.info("launchWeChat","start = " + requestToken.toString());
		if(callBack == null)
		{
			APUICommonMethod.showToast(PayApiState.getInstance().activityRef.get(), "参数错误:callBack不能为空");
			return;
		}

		setTestModeFromObject(requestToken);
		// optString gives an empty string for a missing key, so a token without qqDedicate still
		// sets a non-null value.
		APCommMethod.setQqDedicate(requestToken.optString("qqDedicate"));
		PayApiState.getInstance().launchWeChat(PayApiState.getInstance().activityRef.get(), requestToken, callBack, APWechatPaySDK.WECHAT_FROM_H5);
	}

	public static void launchNet(APNetRequest request, IAPNetCallBack callBack)
	{
		if (request == null)
		{
			APUICommonMethod.showToast(PayApiState.getInstance().activityRef.get(), "参数错误:request不能为空");
			return;
		}
		if (callBack == null)
		{
			APUICommonMethod.showToast(PayApiState.getInstance().activityRef.get(), "参数错误:callBack不能为空");
			return;
		}

		long requestTime = System.currentTimeMillis();
		APAppDataInterface.singleton().setRequestTime(requestTime);
        
		//设置连接模式
		setTestMode(request);
		
		APCommMethod.setQqDedicate(request.qqDedicate);
		PayApiState.getInstance().launchNet(request, callBack);
	}

	/**
	 * Unlike the other launch methods, a null request or callback returns silently with no toast.
	 */
	public static void getTransactionFlow(APQueryRequest request, IAPNetCallBack callBack)
	{
		if(request == null)
		{
			return ;
		}
		if (callBack == null)
		{
			return ;
		}

		long requestTime = System.currentTimeMillis();
		APAppDataInterface.singleton().setRequestTime(requestTime);
		
		//设置连接模式
		setTestMode(request);
		
		APCommMethod.setQqDedicate(request.qqDedicate);
		PayApiState.getInstance().queryTransaction(request, callBack);
	}

	/**
	 * Also called at the end of both teardowns to drop any orders still stacked.
	 */
	public static void release()
	{
		PayApiState.getInstance().orderStack.clear();
	}

	public static void reportCrashApLog(Throwable e)
	{
		APLog.report(e);
	}


	/**
	 * Any exception from cancelAll is swallowed so teardown can go on.
	 */
	protected static void stopHttpRequest()
	{
		try
		{
			HttpManager.getInstance().cancelAll();
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Final delivery of a pay result. It reports device info and queues an observer that cancels
	 * HTTP work on stop, finish or error, flushing reports first on finish. It then passes the
	 * result to the order at index 0 and resets shared state.
	 */
	private static void notifyPayResult(final APPayResponseInfo responseInfo)
	{
		try
		{
			APDataReportManager.getInstance().reportEventWithInfo("sdk.deviceinfo",-1,null,null, APAppDataInterface.singleton().getDeviceInfo());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		HttpRequestQueue.getInstance().add(new IAPHttpAnsObserver()
		{
			@Override
			public void onStop(APBaseHttpAns ans)
			{
				stopHttpRequest();
			}

			@Override
			public void onFinish(APBaseHttpAns ans)
			{
				APDataReportManager.getInstance().flush();
				stopHttpRequest();
			}

			@Override
			public void onError(APBaseHttpAns ans)
			{
				stopHttpRequest();
			}

		});
		// The stack is cleared before the callback runs, so the callback sees an empty orderStack.
		if(PayApiState.getInstance().orderStack != null && PayApiState.getInstance().orderStack.size() > 0)
		{
			PendingOrder order = PayApiState.getInstance().orderStack.get(0);

			PayApiState.getInstance().orderStack.clear();

			if(order.callback != null)
			{
				APLog.info("APPayCallBack", "outerCallback = " + order.callback);
				order.callback.PayCallBack(responseInfo);
			}
		}
		APDataInterface.singleton().setLastOrderId("");

		// Only pay states 4 and 5 reset PayScreenStatus to "0"; other states leave it as it is.
		if (APDataInterface.singleton().getPayState() == 4
				|| APDataInterface.singleton().getPayState() == 5)
			PayScreenStatus.getInstance().setStatus("0");

		// HTTP is stopped, the request queue, dialogs and activity stack are cleared, and the
		// order stack is released, in that order, after the caller has been notified.
		stopHttpRequest();
		HttpRequestQueue.clear();
		APUICommonMethod.clearDialogs();
		APUICommonMethod.clearActivityStack();
		release();
		// For any pay state except 2 and 3, a non-null third-pay token is sent to
		// ThirdPayGate.notifyOut.
		if (APDataInterface.singleton().getPayState() != 3 && APDataInterface.singleton().getPayState() != 2)
		{
			if (APDataInterface.singleton().getThirdPayToken() != null)
				ThirdPayGate.getInstance().notifyOut(APDataInterface.singleton().getThirdPayToken());
		}

		APLog.info("APPayCallBack", "APPayCallBack!=null");
	}

	/**
	 * Dispatch depends on the orderStack size and CallbackMode.callBackAll. Example with three
	 * orders and callBackAll true: two pops notify those callbacks, then notifyPayResult delivers
	 * to the last one and tears down. With callBackAll false, one order is popped and notified,
	 * the rest stay pending and no teardown runs. With zero or one order, notifyPayResult runs
	 * directly.
	 */
	public static void PayCallBack(APPayResponseInfo responseInfo)
	{
		boolean callback2Outer = CallbackMode.callBackAll;

		if(responseInfo != null)
		{
			APLog.info("APPayCallBack", "responseInfo: resultCode=" + responseInfo.resultCode +
					", payState=" + responseInfo.payState + ", provideState=" + responseInfo.provideState +
					", callBackAll = " + callback2Outer);
		}

		if(PayApiState.getInstance().orderStack != null)
		{
			APLog.warn("APPayCallBack" , "PayCallBack() orderStack.size() = " + PayApiState.getInstance().orderStack.size());
		}
		if(PayApiState.getInstance().orderStack.size() > 1)
		{
			if(callback2Outer)
			{
				while(PayApiState.getInstance().orderStack.size() > 1)
				{
					PendingOrder order = PayApiState.getInstance().orderStack.pop();
					if(order.callback != null)
					{
						APLog.info("APPayCallBack", "middleCallback = " + order.callback);
						order.callback.PayCallBack(responseInfo);
					}
				}
				notifyPayResult(responseInfo);
			}
			else
			{
				PendingOrder order = PayApiState.getInstance().orderStack.pop();
				if(order.callback != null)
				{
					APLog.info("APPayCallBack", "innerCallback = " + order.callback);
					order.callback.PayCallBack(responseInfo);
				}
			}
		}
		else
		{
			notifyPayResult(responseInfo);
		}
	}

	/**
	 * Same teardown as notifyPayResult, but the order is popped and gets PayNeedLogin. The HTTP
	 * queue is not cleared and PayScreenStatus status is not reset.
	 */
	private static void notifyPayNeedLogin()
	{
		HttpRequestQueue.getInstance().add(new IAPHttpAnsObserver()
		{
			@Override
			public void onStop(APBaseHttpAns ans)
			{
				stopHttpRequest();
			}

			@Override
			public void onFinish(APBaseHttpAns ans)
			{
				APDataReportManager.getInstance().flush();
				stopHttpRequest();
			}

			@Override
			public void onError(APBaseHttpAns ans)
			{
				stopHttpRequest();
			}

		});

		// Here the order is popped instead of read and cleared; release() below empties whatever
		// remains.
		if(PayApiState.getInstance().orderStack != null && PayApiState.getInstance().orderStack.size() > 0)
		{
			PendingOrder order = PayApiState.getInstance().orderStack.pop();

			if(order.callback != null)
			{
				APLog.info("APPayCallBack", "outerPayNeedLogin = " + order.callback);
				order.callback.PayNeedLogin();
			}
		}
		APDataInterface.singleton().setLastOrderId("");
		APUICommonMethod.clearDialogs();
		APUICommonMethod.clearActivityStack();
		release();
		// The third-pay notice fires only for pay states 2 or 3, the opposite set from the check
		// in notifyPayResult.
		if (APDataInterface.singleton().getPayState() == 3 || APDataInterface.singleton().getPayState() == 2)
		{
			if (APDataInterface.singleton().getThirdPayToken() != null)
				ThirdPayGate.getInstance().notifyOut(APDataInterface.singleton().getThirdPayToken());
		}
	}

	/**
	 * Follows PayCallBack's dispatch, calling PayNeedLogin on each popped order instead of passing
	 * a result; the last order is handled by notifyPayNeedLogin.
	 */
	public static void PayNeedLogin()
	{
		boolean callback2Outer = CallbackMode.callBackAll;

		APLog.info("APPayCallBack", "PayNeedLogin");

		if(PayApiState.getInstance().orderStack != null)
		{
			APLog.warn("APPayCallBack", "PayNeedLogin() orderStack.size() = " + PayApiState.getInstance().orderStack.size());
		}

		if(PayApiState.getInstance().orderStack.size() > 1)
		{
			if(callback2Outer)
			{
				while(PayApiState.getInstance().orderStack.size() > 1)
				{
					PendingOrder order = PayApiState.getInstance().orderStack.pop();
					if(order.callback != null)
					{
						APLog.info("APPayCallBack", "middlePayNeedLogin = " + order.callback);
						order.callback.PayNeedLogin();
					}
				}

				notifyPayNeedLogin();
			}
			else
			{
				PendingOrder order = PayApiState.getInstance().orderStack.pop();

				if(order.callback != null)
				{
					APLog.info("APPayCallBack", "innerPayNeedLogin = " + order.callback);
					order.callback.PayNeedLogin();
				}
			}
		}
		else
		{
			notifyPayNeedLogin();
		}
	}
	/**
	 * Both flags are reset first, so a request without reserv clears modes left by an earlier
	 * call. reserv is split into pairs on "&" and "=", and only the exact value "1" turns a flag
	 * on. Example: "a=2&midas_connection_mode=1" turns connection mode on and leaves verify mode
	 * off.
	 */
	public static void setTestMode(APBaseRequest request)
	{
		//恢复设置
		APAppDataInterface.singleton().setConnectionMode(false);
		APAppDataInterface.singleton().setVerifyMode(false);
		
		if(request != null && !TextUtils.isEmpty(request.reserv))
		{
			Map<String, String> map = APCommMethod.parseParams(request.reserv,"&","=");
			if(map != null)
			{
				//根据调试接入模式
				String connectionMode = map.get("midas_connection_mode");
				if(!TextUtils.isEmpty(connectionMode) && "1".equals(connectionMode))
				{
					APAppDataInterface.singleton().setConnectionMode(true);
				}
				
				//签名校验模式
				String verifyMode = map.get("midas_api_verify_mode");
				if(!TextUtils.isEmpty(verifyMode) && "1".equals(verifyMode))
				{
					APAppDataInterface.singleton().setVerifyMode(true);
				}
			}
		}
	}
	
	/**
	 * Matches by substring on the raw reserv text instead of parsed pairs as setTestMode does, so
	 * a flag turns on whenever the text contains its key followed by "=1" anywhere.
	 */
	private static void setTestModeFromObject(JSONObject requestToken)
	{
		//恢复设置
		APAppDataInterface.singleton().setConnectionMode(false);
		APAppDataInterface.singleton().setVerifyMode(false);
		
		// optString returns an empty string when reserv is absent, so the isEmpty check covers a
		// missing key as well.
		String reserv = requestToken.optString("reserv");
		
		if(!TextUtils.isEmpty(reserv))
		{
			//根据调试接入模式
			if(reserv.contains("midas_connection_mode=1"))
			{
				APAppDataInterface.singleton().setConnectionMode(true);
			}
			
			//签名校验模式
			if(reserv.contains("midas_api_verify_mode=1"))
			{
				APAppDataInterface.singleton().setVerifyMode(true);
			}
		}
	}

}
