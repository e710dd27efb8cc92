/*
 * Drives WeChat payment and auto-renew signing, reaching the WeChat helper and SDK classes through
 * reflection. The constructor obtains and registers a helper instance; toWeChat then sends the pay
 * request and registers mPayHandler, whose WechatResultCallback handles the result. After a
 * successful payment, showWechatSign either prompts or jumps straight to prepareWechatSign. That
 * method checks install and version, calls toWechatSign to open the sign page, and schedules a
 * finish dialog asking whether renewal was turned on. toWeChat and prepareWechatSign set fromType
 * and callType, which later steps read; results reach the caller through payErrorCallBack or
 * paySuccCallBack.
 */
package com.pay.buyManager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.pay.api.APAndroidPayAPI;
import com.pay.api.APPayResponseInfo;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.tool.APLog;
import com.pay.tool.APMonthDataInterface;
import com.pay.tool.APTools;
import com.pay.ui.common.APAlertDialog;
import com.pay.ui.common.APUICommonMethod;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class APWechatPaySDK{
	
	/**
	 * 签约调用的方法
	 */
	public static final int WECHAT_CALL_SIGN = 1;
	/**
	 * 支付直接调用的方法
	 */
	public static final int WECHAT_CALL_PAY = 2;
	/**
	 * 来自SDK
	 */
	public static final int WECHAT_FROM_SDK=1;
	/**
	 * 来自H5
	 */
	public static final int WECHAT_FROM_H5=2;
	private Bundle payParams;
	/**
	 * Helper instance from the constructor. It stays null if the helper class is missing, and
	 * every later reflective call on it then throws and is caught.
	 */
	Object wxApi;
	Context context;
	/**
	 * In toWeChat and the sign methods, WECHAT_FROM_SDK makes failures show a toast and keep the
	 * page; any other value pops the page and sends an error callback.
	 */
	int fromType=WECHAT_FROM_SDK;
	/**
	 * WECHAT_CALL_SIGN makes sign errors and paySuccCallBack report payState -1; any other value
	 * reports 0.
	 */
	int callType=WECHAT_CALL_PAY;
	/**
	 * Set when the reflective sign request throws, because toWechatSign still returns 0 in that
	 * case; prepareWechatSign clears it before the call and reads it afterwards.
	 */
	private boolean signRequestFailed = false;
	
	/**
	 * Bound to the Looper of the thread that creates this object, so that thread must have one;
	 * WechatResultCallback handles the messages.
	 */
	public Handler mPayHandler = new Handler(new APWechatPaySDK$WechatResultCallback(this));

	public APWechatPaySDK(Context context) {
		super();
		this.context = context;
		try {
			// getInstance is static, hence invoke(null); registerApp then runs on the returned
			// instance. Failures are only printed, leaving wxApi null or unregistered.
			Class<?> wxHelperClass = Class.forName("com.tencent.mobileqq.wxapi.WXPayHelper");
			Method wxhGetInst = wxHelperClass.getMethod("getInstance");
			wxApi = wxhGetInst.invoke(null);
			
			Method wxAppReg = wxHelperClass.getMethod("registerApp");
			wxAppReg.invoke(wxApi);
		} catch (Exception e) {
			e.printStackTrace();
		}

		APLog.i("APWechatPaySDK","toWeChat public APWechatPaySDK");
	}

	private boolean isWechatInstalled(){
		boolean isInstalled = false;
		try {
			Method isWXinstalled = wxApi.getClass().getMethod("isWXinstalled");
			// Any failure, including a null wxApi or a non-Boolean result, counts as not
			// installed.
			isInstalled = (Boolean) isWXinstalled.invoke(wxApi);
			APLog.i("APWechatPaySDK","prepareWechatSign check wechat is installed. " + isInstalled);
		} catch (Exception e) {
			isInstalled = false;
			e.printStackTrace();
		}
		
		return isInstalled;
	}
	
	private boolean isWechatVersionSupported(){
		// 6.2及以上版本的微信支持签约
		String minSupportVersion = "6.2";
		String installedVersionName = APTools.getInstalledVersionName(context, "com.tencent.mm");
		// Plain string comparison of the version name: for example "6.2.1" and "7.0" pass, "6.1"
		// fails, and a null or empty name fails.
		boolean isWechatSupport = !TextUtils.isEmpty(installedVersionName)&&(installedVersionName.compareTo(minSupportVersion)>=0);
		
		return isWechatSupport;
	}

	/**
	 * 调用微信支付
	 */

	public void toWeChat(final String appId, final String bargainorId,
			final String prepayId, final String nonceStr, final String timeStamp,
			final String packageValue, final String sign, int from) {
		// Set before any check so the result callback and the later sign flow see this call's
		// origin; a pay call always resets callType.
		fromType=from;
		callType=WECHAT_CALL_PAY;
		APLog.i("toWeChat","appId="+appId);
		APLog.i("toWeChat","bargainorId="+bargainorId);
		APLog.i("toWeChat","prepayId="+prepayId);
		APLog.i("toWeChat","nonceStr="+nonceStr);
		APLog.i("toWeChat","timeStamp="+timeStamp);
		APLog.i("toWeChat","packageValue="+packageValue);
		APLog.i("toWeChat","sign="+sign);
		
		// Stored even when WeChat turns out to be missing; WechatResultCallback reads it back to
		// decide on the auto-renew prompt.
		APDataInterface.singleton().setWechatAppId(appId);
		boolean isInstalled = isWechatInstalled();
		if (!isInstalled) {
			APLog.i("APWechatPaySDK","check wechat is installed. " + isInstalled);
			// SDK callers only see a toast here; H5 callers get the page popped and an error
			// callback with -1 and 2.
			if (fromType==WECHAT_FROM_SDK) {
				APUICommonMethod.showToastAlert(context,
						"抱歉，你未安装微信客户端",
						"common_alert_icon", true);
			} else {
				APUICommonMethod.popActivity();
				payErrorCallBack(-1,2,"抱歉，你未安装微信客户端");
			}
			
		} else {
			// A new bundle is built for each call; appId is not put into it, only the six values
			// below.
			payParams = new Bundle();
			payParams.putString("partnerid", bargainorId);
			payParams.putString("prepayid", prepayId);
			payParams.putString("noncestr", nonceStr);
			payParams.putString("timestamp", timeStamp);
			payParams.putString("package", packageValue);
			payParams.putString("sign", sign);

			
			try {
				APLog.i("APWechatPaySDK"," go to wechat");
				Method wxApiSend = wxApi.getClass().getMethod("sendReq",Bundle.class);
				wxApiSend.invoke(wxApi, payParams);
				// The observer is added only after sendReq returns. If sendReq throws, no observer
				// is added and the failure is shown instead.
				Method wxAApiObs = wxApi.getClass().getMethod("addObserver",Handler.class);
				wxAApiObs.invoke(wxApi, mPayHandler);

			} catch (Exception e) {
				e.printStackTrace();
				if (fromType==WECHAT_FROM_SDK) {
					APUICommonMethod.showToastAlert(context,
					"支付出现异常，请稍后再试", "common_alert_icon",true);
				} else {
					APUICommonMethod.popActivity();
					payErrorCallBack(-1,2,"支付出现异常，请稍后再试");
				}
				
			}

		}

	}

	/**
	 * 唤起微信签约
	 * 
	 * @param wxAppId
	 *            微信平台应用id
	 * @param url
	 *            签约url
	 * @return 0：已发起签约（请求出现异常时也返回0）、-1：微信版本不支持、-2：wxAppId或url为空
	 */
	public int toWechatSign(final String wxAppId, final String url) {	
		
		APLog.d("toWechatSign", "wxAppid="+wxAppId+"   url="+url);
		// The finish dialog's retry button calls this method directly, so the version check here
		// also covers that path; installation is not checked here.
		boolean isWechatSupport = isWechatVersionSupported();
		if (!isWechatSupport) {
			APLog.i("prepareWechatSign", "checkWeChatVersion fail");
			if (fromType==WECHAT_FROM_SDK) {
				APUICommonMethod.showToastAlert(context, "当前微信不支持签约，请更新版本", null,
						true);
			} else {
				APUICommonMethod.popActivity();
				// payState is -1 for sign calls and 0 for pay calls, as in paySuccCallBack.
				if(callType==WECHAT_CALL_SIGN){
					payErrorCallBack(-1,-1,"当前微信不支持签约，请更新版本");
				}else{
					payErrorCallBack(-1,0,"当前微信不支持签约，请更新版本");
				}

			}
			return -1;
		} else {
			if (TextUtils.isEmpty(wxAppId) || TextUtils.isEmpty(url)) {
				APLog.i("prepareWechatSign", "isEmpty wxAppId or url = " + url);
				if (fromType==WECHAT_FROM_SDK) {
					APUICommonMethod.showToastAlert(context,
							"签约出现异常，请稍后再试", null, true);
				} else {
					APUICommonMethod.popActivity();
					if(callType==WECHAT_CALL_SIGN){
						payErrorCallBack(-1,-1,"签约出现异常，请稍后再试");
					}else{
						payErrorCallBack(-1,0,"签约出现异常，请稍后再试");
					}
				}
				return -2;
			} else 
			{
				try
                {
					Class<?> IWXapiClass = Class.forName("com.tencent.mm.sdk.openapi.IWXAPI");

					Class<?> wxFactoryClass = Class.forName("com.tencent.mm.sdk.openapi.WXAPIFactory");
					Method createWXAPI = wxFactoryClass.getMethod("createWXAPI",Context.class,String.class,boolean.class);
					// A separate API object is created for the sign app id, so wxApi is not used
					// for signing.
					IWXAPI iwxapi = (IWXAPI) createWXAPI.invoke(null,context,wxAppId,true);

					Class<?> OpenWebviewReqClass = Class.forName("com.tencent.mm.sdk.modelbiz.OpenWebview$Req");
					// 确认OpenWebview类存在
					Class.forName("com.tencent.mm.sdk.modelbiz.OpenWebview");
					Class<?> BaseReqClass = Class.forName("com.tencent.mm.sdk.modelbase.BaseReq");


					// Takes the first public constructor and calls it with no arguments; if that
					// does not fit, the exception lands in the catch below as a sign error.
					Object openWebviewReq = OpenWebviewReqClass.getConstructors()[0].newInstance();

					// Looked up on the Req class itself and set without setAccessible, so the url
					// field must be public and declared there.
					Field  openWebviewUrl = openWebviewReq.getClass().getDeclaredField("url");
					openWebviewUrl.set(openWebviewReq, url);
					
					Method sendReq = IWXapiClass.getDeclaredMethod("sendReq",BaseReqClass);
					sendReq.invoke(iwxapi, openWebviewReq);

                }
                catch (Exception e)
                {
                    APLog.i("prepareWechatSign","crash = "+e.toString());
                    // This flag is prepareWechatSign's only signal of the failure, since the
                    // method returns 0 below either way.
                    signRequestFailed = true;
                    e.printStackTrace();
					if (fromType==WECHAT_FROM_SDK) {
						APUICommonMethod.showToastAlert(context,
								"签约出现异常，请稍后再试", null, true);
					} else {
						APUICommonMethod.popActivity();
						if(callType==WECHAT_CALL_SIGN){
							payErrorCallBack(-1,-1,"签约出现异常，请稍后再试");
						}else{
							payErrorCallBack(-1,0,"签约出现异常，请稍后再试");
						}
					}
                }
				return 0;
			}
		}
	}
	
	public void prepareWechatSign(final String wxAppId, final String url, int from,int call){
		fromType=from;
		callType=call;
		APLog.i("prepareWechatSign","start: fromType="+from+" ,callType="+call);
		boolean isInstalled = isWechatInstalled();
		if (!isInstalled) {
			
			if (from==WECHAT_FROM_SDK) {
				APUICommonMethod.showToastAlert(context,
						"抱歉，你未安装微信客户端",
						"common_alert_icon", true);
			} else {
				APUICommonMethod.popActivity();
				if(call==WECHAT_CALL_SIGN){
					payErrorCallBack(-1,-1,"抱歉，你未安装微信客户端");
				}else{
					payErrorCallBack(-1,0,"抱歉，你未安装微信客户端");
				}
			}	
		}else{
			boolean isWechatSupport = isWechatVersionSupported();
			if (!isWechatSupport) {
				APLog.i("prepareWechatSign", "checkWeChatVersion fail");
				if (fromType==WECHAT_FROM_SDK) {
					APUICommonMethod.showToastAlert(context, "当前微信不支持签约，请更新版本", null,
							true);
				} else {
					APUICommonMethod.popActivity();
					if(callType==WECHAT_CALL_SIGN){
						payErrorCallBack(-1,-1,"当前微信不支持签约，请更新版本");
					}else{
						payErrorCallBack(-1,0,"当前微信不支持签约，请更新版本");
					}

				}
			} else {
				// Cleared first so that a failure from an earlier attempt does not suppress this
				// attempt's finish dialog.
				signRequestFailed = false;
				int ret=toWechatSign(wxAppId, url);
				// An H5 caller has already had the page popped and an error callback, so no
				// finish dialog is scheduled for it.
				if (fromType==WECHAT_FROM_H5 && (ret!=0 || signRequestFailed)) {
					return;
				}
				// The finish dialog follows 2000 ms after the sign page is opened. When
				// toWechatSign returned -1 or -2 for an SDK caller, it comes after 100 ms instead.
				// A request that threw still returned 0, so it waits 2000 ms.
				int showCoverTime=2000;
				if(ret!=0){
					showCoverTime=100;
				}
				// new Handler() uses the calling thread's Looper, so finishedWechatSign later runs
				// on that same thread.
				new Handler().postDelayed(new APWechatPaySDK$FinishDialogTask(this, wxAppId, url), showCoverTime);
			}
		}
		
		
		
	}
	
	public void finishedWechatSign(final String wxAppId,final String url){
		
		APDataReportManager.getInstance().insertData(
				"sdk.sign.finishDialog.show",
				APDataInterface.singleton().getSaveType(), null, null, null);
		
		// '是' is the negative button and ends with success; '否,去开通' is the positive button and
		// retries toWechatSign.
		APAlertDialog.Builder builder = new APAlertDialog.Builder(context);
		builder.setMessage("已开通自动续费？");
		builder.setNegativeButton("是", new APWechatPaySDK$FinishDialogEnabledListener(this));
		builder.setPositiveButton("否,去开通", new APWechatPaySDK$FinishDialogResignListener(this, wxAppId, url));

		APAlertDialog mAlertDialog = builder.create();
		// A null dialog, or a failure in show, falls back to popping the page with a success
		// callback, so the flow still ends with a result.
		if (mAlertDialog == null) {
			APUICommonMethod.popActivity();
			paySuccCallBack(8, -1);
		} else {
			mAlertDialog.setOnKeyListener(new APWechatPaySDK$FinishDialogKeyListener(this));
			try {
				mAlertDialog.show();
			} catch (Exception e) {
				APLog.e("APWechatPaySDK", "finishedWechatSign crash");
				APUICommonMethod.popActivity();
				paySuccCallBack(8, -1);
			}
		}
	}
	
	
	// ------------------微信成功后自动续费　弹框-----------------

	void showWechatSign(final String appId, final String signUrl) {
		String isWechatSign = APMonthDataInterface.singleton()
				.getWechatSignAuto();
		APLog.i("showWechatSign","appId="+appId);
		APLog.i("showWechatSign","wxSignUrl="+signUrl);
		// Only "0" shows the prompt; any other value jumps straight to signing. The value must be
		// non-null, since equals is called on it.
		if (isWechatSign.equals("0")) {
			APLog.i("showWechatSign","not autoJump");
			APDataReportManager.getInstance().insertData(
					"sdk.sign.dialog.show",
					APDataInterface.singleton().getSaveType(), null, null, null);
			
			APAlertDialog.Builder builder = new APAlertDialog.Builder(context);
			builder.setMessage("是否同意自动续费");
			builder.setNegativeButton("返回",
					new APWechatPaySDK$RenewPromptBackListener(this));
			builder.setPositiveButton("是",
					new APWechatPaySDK$RenewPromptConfirmListener(this, appId, signUrl));

			APAlertDialog mAlertDialog = builder.create();
			if (mAlertDialog == null) {
				APUICommonMethod.popActivity();
				paySuccCallBack(8, -1);
			} else {
				mAlertDialog.setOnKeyListener(new APWechatPaySDK$RenewPromptKeyListener(this));
				try {
					mAlertDialog.show();
				} catch (Exception e) {
					APLog.e("APWechatPaySDK", "showWechatSign crash");
					APUICommonMethod.popActivity();
					paySuccCallBack(8, -1);
				}
			}
		} else {
			APLog.i("showWechatSign","autoJump");
			APDataReportManager.getInstance().insertData("sdk.sign.auto",
					APDataInterface.singleton().getSaveType(), null, null, null);
			// Passes the current fromType and callType, which prepareWechatSign writes back
			// unchanged.
			prepareWechatSign(appId, signUrl,fromType,callType);
		}

	}
	
	protected void payErrorCallBack(int resultCode, int payState, String resultMsg)
	{
		// payChannel is always 8; a null or empty message leaves resultMsg at its default.
		APPayResponseInfo ret = new APPayResponseInfo();
		ret.resultCode = resultCode;
		ret.payState = payState;
		ret.payChannel = 8;
		if(!TextUtils.isEmpty(resultMsg)){
			ret.resultMsg =resultMsg;
		}
		APAndroidPayAPI.PayCallBack(ret);
	}
	
	
	protected void paySuccCallBack(int channel, int PayResult) {
		APPayResponseInfo ret = new APPayResponseInfo();
		ret.resultCode = 0;
		// A null or non-numeric save number is swallowed, and realSaveNum keeps its default.
		try {
			ret.realSaveNum = Integer.valueOf(APDataInterface.singleton()
					.getRealSaveNumber());
		} catch (Exception ex) {

		}
		if(callType==WECHAT_CALL_SIGN){
			ret.payState = -1;
		}else{
			ret.payState = 0;
		}
		
		// Every caller in these files passes channel 8 and -1 here.
		ret.provideState = PayResult;
		ret.payChannel = channel;
		APAndroidPayAPI.PayCallBack(ret);

	}
}
