/*
 * Connects the payment screens to the TenpayInterface plugin. It turns session data from
 * APDataInterface into plugin credentials, asks the plugin for the user's bound cards, and
 * launches the plugin's pay flow. getTenpayChannelInfo appends cards to a caller-supplied list
 * through dataReceiver, then reports user attributes and balance to an IAPTenpayCallBack. toTenpay
 * turns channel, pay-express state and assignFlag into midas_paytype and sends a Bundle to
 * gotoPay. callbackReceiver then acts on the result code and reads the payType, channel and
 * saveNumber that toTenpay stored. Both entry points call loadSessionInfo first, and several
 * result branches cast the stored context to Activity.
 */
package com.pay.buyManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.pay.AndroidPay;
import com.pay.http.APErrorCode;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.tool.APLog;
import com.pay.ui.channel.APChannelActivity;
import com.pay.ui.channel.APChannelInfo;
import com.pay.ui.common.APResultActivity;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.payCenter.APBuyInputNumActivity;
import com.pay.ui.payCenter.APBuyListNumActivity;
import com.gardatec.android.qqplugin.util.TenpayInterface;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class APCallTenpay {

	/**
	 * Amount given to toTenpay; on success it is copied into APDataInterface as the real save
	 * number and shown in the success toast.
	 */
	String saveNumber = "";
	
	/**
	 * Sent to the plugin as "uin"; set by loadSessionInfo and blanked for the kp_actoken and
	 * openkey session types.
	 */
	private String openId = "";

	/**
	 * Sent as "skey"; for some session types it holds a query string rather than a raw key, and it
	 * is masked whenever it is logged.
	 */
	private String skey = "";

	/**
	 * Plugin credential type code chosen in loadSessionInfo; keeps its previous value if no
	 * session type matches, starting from "".
	 */
	private String skeyType = "";

	// 传给一点通的 midas_paytype
 	int payType = 1;

	/**
	 * Channel given to toTenpay; 1, 2 and 14 change payType, and 14 also changes the refund text
	 * and the -1 result handling.
	 */
	int channel = 0;
	
	/**
	 * Stays -1 until a success result carries pay_type; passed on to APResultActivity as
	 * "pay_type".
	 */
	int resultPayType = -1;

	/**
	 * Bank id sent as "bank_id"; the marker "bindBank" is replaced with null before sending.
	 */
	private String bankId = "";
	
	/**
	 * Only compared as a whole string with "1" and "2", because substring(0) returns the full
	 * string.
	 */
	private String assignFlag = "";
	
	/**
	 * Forwarded unchanged to the plugin as "jump_url".
	 */
	private String jumpUrl = "";
	
	/**
	 * Caller-owned list that dataReceiver appends to; it is never cleared here, so repeated
	 * queries add to earlier entries.
	 */
	List channelInfos;
	
	/**
	 * Held weakly so this object does not keep the screen alive; every use calls get() and casts
	 * the result directly.
	 */
	WeakReference contextRef;
	
	/**
	 * Cleared after a successful delivery so each query is answered once; the JSON-failure path
	 * leaves it set.
	 */
	IAPTenpayCallBack tenpayCallBack = null;
	
	/**
	 * Receives the early success code in the save-type-switch case of a 0 result; most result
	 * branches clear it.
	 */
	IAPCallTenpayCallBack callTenpayCallBack = null;

	/**
	 * Context only; assignFlag and jumpUrl keep "", so channel 14 goes through the pay-express and
	 * assign-channel checks.
	 */
	public APCallTenpay(Context context) {
        this.contextRef = new WeakReference(context);
	}
	
	/**
	 * A null assignFlag is allowed; channel 14 then skips the flag checks.
	 */
	public APCallTenpay(Context context, String assignFlag, String jumpUrl) {
		this.contextRef = new WeakReference(context);
		this.assignFlag = assignFlag;
		this.jumpUrl = jumpUrl;
	}
	
	// 根据登录态类型确定 uin、skey 和 skey_type
	private void loadSessionInfo() {
		// Default credentials; the branches below may replace them.
		openId = APDataInterface.singleton().getOpenId();
		skey = APDataInterface.singleton().getOpenKey();
		
		// Branch order matters: "vask_27" is tested before startsWith("vask"), otherwise it would
		// get "5" instead of "8".
		if (APDataInterface.singleton().getSessionType().equals(
				"sid")) { 
			skeyType = "1";
		} else if (APDataInterface.singleton().getSessionId().equals(
				"uin")
				&& APDataInterface.singleton().getSessionType().equals(
						"skey")) {
			skeyType = "2";
		} else if (APDataInterface.singleton().getSessionId().equals("hy_gameid")&& APDataInterface.singleton().getSessionType().equals("wc_actoken")) {
			skeyType = "2";
			openId=APDataInterface.singleton().getPayId();
			skey=APDataInterface.singleton().getAuthKey();

		} else if (APDataInterface.singleton().getSessionType().equals("vkey")) {
			skeyType = "4";

		} else if (APDataInterface.singleton().getSessionType().equals(
				"vask_27")) {
			skeyType = "8";

		} else if (APDataInterface.singleton().getSessionType().startsWith("vask")) {
			skeyType = "5";
		} else if(APDataInterface.singleton().getSessionType().equals("kp_actoken")){
			// 添加 paytoken
			skeyType="6";
			// Credentials are packed into skey as
			// "&appid=<offerid>&openid=<openid>&paytoken=<openkey>" and uin is sent empty.
			skey = "&appid=" + APAppDataInterface.singleton().getOfferid() + "&openid=" +APDataInterface.singleton().getOpenId() + "&paytoken=" +APDataInterface.singleton().getOpenKey();
			openId="";
			
		}else if(APDataInterface.singleton().getSessionType().equals("openkey")){
			skeyType="7";
			skey = "&appid=" + APAppDataInterface.singleton().getOfferid() + "&openid=" +APDataInterface.singleton().getOpenId() + "&openkey=" +APDataInterface.singleton().getOpenKey();
			openId="";
		}
	}
	
	/**
	 * Stores the callback and target list before the async query; dataReceiver reads both when the
	 * plugin answers.
	 */
	public void getTenpayChannelInfo(List channelInfos, IAPTenpayCallBack callBack) {
		tenpayCallBack = callBack;
		this.channelInfos = channelInfos;
		
		loadSessionInfo();
		APLog.i("APCallTenpay", "TenpayDatareceiver resultCode:" + openId
				+ "//" + (skey == null || skey.length() == 0 ? "" : "******") + "//" + skeyType);
		
		// The plugin query gets the application context of the stored context, not the context
		// itself.
		Context context = ((Context)contextRef.get()).getApplicationContext();
		TenpayInterface.getTenpayInfo(context, openId, skey,
				skeyType, dataReceiver);
	}
	
	/**
	 * The channel, save number and callback are stored before the token check, so they are updated
	 * even when the call stops early.
	 */
	public void toTenpay(String tokenId, int saveType, String saveNumber, int channel, String bankId, 
			IAPSaveCallBack callBack, IAPCallTenpayCallBack callTenpayCallBack)  {
		
		this.saveNumber = saveNumber;
		this.channel = channel;
		this.bankId = bankId;
		this.callTenpayCallBack = callTenpayCallBack;
		
		// A null or empty token stops here with a toast and onSaveFail; the plugin is not called.
		if (tokenId == null || tokenId.equals("")) {
			APUICommonMethod.showToastAlert((Context)contextRef.get(),
					"系统繁忙,请稍后再试", null, true);
			callBack.onSaveFail(null, "系统繁忙,请稍后再试");
			return;
		}
		
		loadSessionInfo();
		
		// payType is a field and is not reset, so channel 14 with no matching condition, or any
		// other channel, sends the value from the previous call (1 at first).
		switch (channel) {
			case 1:
				// Channel 1: no pay express gives 2, any pay express gives 0.
				if (APDataInterface.singleton().getPayExpress().equals("")) {
					payType = 2;
				} else {
					payType = 0; 
				}
				break;
			case 2:
				// Channel 2: for example, pay express "qpay" with bankId "bindBank" gives payType
				// 4 and a null bank_id; another non-null id gives 3.
				if (APDataInterface.singleton().getPayExpress().equals("bank")) {
					payType = 1; 
				} else {
					if (this.bankId != null) {
						if (this.bankId.equals("bindBank")) {
							payType = 4; // gotoPay 的bankId 传空
							this.bankId = null;
						} else {
							payType = 3;
						}
					} else {
						payType = 4;
					}
				} 
				break;
			case 14:
				// 指定通道优先
				if (assignFlag != null) {
					// The flag wins over the qpay checks: "1" gives 5 and "2" gives 6; any other
					// flag falls back to the qpay conditions.
					if (assignFlag.substring(0).equals("1")) {
						payType = 5;
					} else if (assignFlag.substring(0).equals("2")) {
						payType = 6;
					} else if (APDataInterface.singleton().getPayExpress().equals("qpay")) {
						payType = 6;
					} else if (APDataInterface.singleton().getAssignChannel().equals("qpay") && APDataInterface.singleton().getIsQpay().equals("2")) {
						payType = 6;
					}
				} else if (APDataInterface.singleton().getPayExpress().equals("qpay")) {
					payType = 6;
				} else if (APDataInterface.singleton().getAssignChannel().equals("qpay") && APDataInterface.singleton().getIsQpay().equals("2")) {
					payType = 6;
				}
				break;
			default:
				break;
		}
		
		APLog.i("Call Tenpay", "paytype = " + payType);
		APLog.i("Call Tenpay", "jump_url = " + jumpUrl);
		APLog.i("Call Tenpay", "bankId = " + this.bankId);
		
		APLog.i("Call Tenpay", "skeyType = " + skeyType);
		APLog.i("Call Tenpay", "skey = " + (skey == null || skey.length() == 0 ? "" : "******"));
		APLog.i("Call Tenpay", "token_id = " + tokenId);
		APLog.i("Call Tenpay", "uin = " + openId);
		APLog.i("Call Tenpay", "appid = " + APAppDataInterface.singleton().getOfferid());
		APLog.i("Call Tenpay", "from = " + APDataInterface.singleton().getPreInputActivity());
		
		// 记住当前Activity, 进入支付中心的页面入栈
		if (payType == 0 ||
				payType == 1 ||
				payType == 6) {
			APDataInterface.singleton().putPreInputActivityStack(
					APDataInterface.singleton().getPreInputActivity());
		}
		// 给一点通传递信息
		Bundle payBundle = new Bundle();
		// Bundle keys expected by the plugin; come_from is always 2 and is_midas always true.
		payBundle.putString("skey", skey);
		payBundle.putString("skey_type", skeyType);
		payBundle.putString("token_id", tokenId);
		payBundle.putString("uin", openId);
		payBundle.putInt("come_from", 2);
		payBundle.putString("appid", APAppDataInterface.singleton().getOfferid());
		payBundle.putBoolean("is_midas", true);
		payBundle.putInt("midas_paytype", payType);
		payBundle.putString("bank_id", this.bankId); // 可空 银行ID
		//跳转指定入口
        payBundle.putString("jump_url", jumpUrl);
		// The plugin's result is delivered to callbackReceiver.
		TenpayInterface.gotoPay((Context)contextRef.get(), payBundle, callbackReceiver);
			
	}
	
	/**
	 * The Handler is created when this object is built, so results are posted to that thread's
	 * Looper.
	 */
	private ResultReceiver dataReceiver = new ResultReceiver(new Handler()) {
		private APCallTenpay tenpay = APCallTenpay.this;

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) { 
			APLog.i("APCallTenpay", "TenpayDatareceiver resultCode:"
					+ resultCode);
			// Code 99999 is ignored and no callback is made.
			if(resultCode==99999)
				return;
			// With no data the raw code is reported with attributes and balance "0".
			if(resultData == null){
				tenpay.tenpayCallBack.onTenpayData(resultCode, "0", "0", "");
				tenpay.tenpayCallBack = null;
				return;
			}
			String resultdata = resultData.getString("retmsg");
			APLog.i("APCallTenpay", "TenpayDatareceiver resultdata:"
					+ resultdata);
			
			
			String balance = "";
			String userAttr = "";
			
			// bind_banks is required: if it is missing or the JSON is invalid, the catch below
			// reports -1.
			try {
				// Json数据解析
				JSONObject json = new JSONObject(resultdata);
				
				if (json.has("user_attr")) {
					userAttr = json.getString("user_attr");
				}
	
				if (json.has("balance")) {
					balance = json.getString("balance");
				}
				
				JSONArray jsonBankInfo = json.getJSONArray("bind_banks");
				int bankCnt = jsonBankInfo.length();
				// Default for cards without the flag; reset for each card so one credit card does
				// not mark the cards after it.
				String is_creditpay = "-11";
				
				for (int i = 0; i < bankCnt; i++) {
					JSONObject bankInfo = (JSONObject) jsonBankInfo.get(i);
					APChannelInfo tinfo = new APChannelInfo();
					tinfo.channelName = bankInfo.getString("bank_name");
	
					try {
						tinfo.channelInfo = bankInfo.optString("card_tail");
						tinfo.channelLogo = bankInfo.optString("image_id");

						// The optional fields are read inside their own try, so a bad value leaves
						// defaults but still adds the card.
						if(bankInfo.has("bind_serial")) {
							 tinfo.subChannelId = bankInfo.getString("bind_serial");
						 }

					} catch (Exception e) {
						e.printStackTrace();
					}
					
					try {
						if(bankInfo.has("is_creditpay")) {
							is_creditpay = bankInfo.getString("is_creditpay");
						} else {
							is_creditpay = "-11";
						}
					} catch (Exception e) {
						 e.printStackTrace();
					}

					APLog.i("APCallTenpay", "TenpayDatareceiver resultdata:信用付" + is_creditpay);
				 	// Only "1" makes the card a "qpay" credit entry with status, limit and
				 	// description; all others are "bank".
				 	if(is_creditpay != null && is_creditpay.equals("1")) {
				 		tinfo.channelId = "qpay";

				 		try {
							tinfo.cardStatus = bankInfo.optString("card_status");
							tinfo.availableAmount = bankInfo.optString("available_amount");
					 		if(bankInfo.has("jump_url")){
					 			tinfo.jumpUrl =  bankInfo.optString("jump_url");
					 		}
					 		
                            tinfo.channelRemark = bankInfo.optString("sub_title");
					 		tinfo.channelInfo = bankInfo.optString("index_desc");

					 		try{
					 			if (bankInfo.has("recommend_img")){
					 				String imgid = bankInfo.optString("recommend_img");
					 				if(imgid != null && imgid.length() > 0){
					 					// Stored globally, so when several credit cards carry
					 					// images the last one wins.
					 					APDataInterface.singleton().setQpayRecom(imgid);
					 				}
					 			}

								if (bankInfo.has("lock_img")) {
									String lock_img = bankInfo.optString("lock_img");
									if (lock_img != null && lock_img.length() > 0) {
										APDataInterface.singleton().setQpayLock(lock_img);
									}
								}
					 		}catch (Exception e) {
					 			e.printStackTrace();
							}
				 		} catch (Exception e) {
				 			e.printStackTrace();
						}
				 	} else {
				 		tinfo.channelId = "bank";
				 	}
					tenpay.channelInfos.add(tinfo);
				}

				
				// Called once after every card is added, so the caller can read the complete list.
				tenpay.tenpayCallBack.onTenpayData(resultCode, userAttr, balance, "");
				tenpay.tenpayCallBack = null;
									
			} catch (Exception e) {
				// Cards added before the failure stay in the list, and the callback is not
				// cleared.
				tenpay.tenpayCallBack.onTenpayData(-1, "", "0", "");
				e.printStackTrace();
			}
			
		}
		
	};
	
	/**
	 * Handles the plugin's pay result codes and decides where the user is sent next.
	 */
	private ResultReceiver callbackReceiver = new ResultReceiver(new Handler()) {
		final private APCallTenpay tenpay = APCallTenpay.this;

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) { 
			APLog.i("Call Tenpay", "TenpayCallback resultCode = " + resultCode);
			APLog.i("Call Tenpay", "TenpayCallback resultData = " + String.valueOf(resultData));
			// Like dataReceiver, code 99999 is dropped before any report.
			if(resultCode==99999)
				return;
			try {
				APLog.i("Call Tenpay", "TenpayCallback resultData = " + resultData.toString());
			} catch (Exception e) {
			}
			Intent intent = new Intent();
			
			if(resultData != null){
				// For example, "a-3|b-5" records ids "a" and "b" with "pt3" and "pt5"; an entry
				// without "-" throws and stops the remaining entries silently.
				String uploadData = resultData.getString("upload_data");
				if(uploadData != null && uploadData.length() > 0){
					// 上报一点通返回的数据，格式为 "id-pt|id-pt"
					try {
						String[] arr = uploadData.split("\\|");
						int save_type = APDataInterface.singleton().getSaveType();
						for(int i = 0; i < arr.length; i++){
							String[] tmp = arr[i].split("\\-");
							APDataReportManager.getInstance().insertData(tmp[0], save_type, null, "pt"+tmp[1], null);
						}
					} catch (Exception e) {
					}
				}
			}
			
			// Every code except -300 is reported with the returned pay_type, or -1 when it is
			// missing or the data is null.
			if (resultCode != -300) {
				int pt = -1;
				try {
					pt = resultData.getInt("pay_type");
				} catch (Exception e) {
					
				}
				
				APDataReportManager.getInstance().insertData("sdk.tenpay.callback",
				APDataInterface.singleton().getSaveType(), null, String.valueOf(pt), "resultCode=" + resultCode);
			}
			
			try {
				switch (resultCode) {
					// -300 means the plugin has opened; the calling screen is closed only if it
					// belongs to the payCenter or payExpress packages and payType pushed it on the
					// stack.
					case -300: {
						final Activity activity = (Activity)tenpay.contextRef.get();
						String activityName = activity.toString();
						APLog.i("APCallTenpay", "onTenpayInited" + activityName);
						if (activityName.contains("com.pay.ui.payCenter") || activityName.contains("com.pay.ui.payExpress")) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (tenpay.payType == 0 || tenpay.payType == 1 || tenpay.payType == 6) {
										activity.finish();
									}
								}
							});
						}
						// Measured from the time the app stored at request time; reported with the
						// network state.
						long timeConsume = System.currentTimeMillis() - APAppDataInterface.singleton().getRequestTime();
						APDataReportManager.getInstance().insertData("sdk.tenpay.callback",
								APDataInterface.singleton().getSaveType(), null,
								String.valueOf(APAppDataInterface.singleton().getNetworkState()),
								"resultCode=" + resultCode + "&timeConsume=" + String.valueOf(timeConsume));
						break;
					}
					// Without "cft more", express pay is dropped and the channel list opens; with
					// it the plugin is closed and the cft-call flag is set.
					case -200: {
						if (!APDataInterface.singleton().getCftMore()) {
							APDataInterface.singleton().setPayExpress("");
							Bundle b = new Bundle();
							b.putBoolean("isPayExpress", true);
							intent.setClass((Context)tenpay.contextRef.get(), APChannelActivity.class);
							intent.putExtras(b);
							((Context)tenpay.contextRef.get()).startActivity(intent);
							((Activity)tenpay.contextRef.get())
									.overridePendingTransition(APCommMethod.getAnimId(
											(Context)tenpay.contextRef.get(),
											"boss_unipay_anim_in_from_right"),
											APCommMethod.getAnimId((Context)tenpay.contextRef.get(),
													"boss_unipay_anim_out_to_left"));
							break;
						}
						TenpayInterface.closeTenpay((Activity)tenpay.contextRef.get());
						APDataInterface.singleton().setCftCall(true);
						break;
					}
					case -2:
						// Login expired: the login callback runs and the callback is cleared so a
						// switched account does not receive it.
						APCommMethod.loginCallBack();
						
						//清除接口，切换账号问题
						tenpay.callTenpayCallBack = null;
						break;
					case -1:
						// The cft-call flag simply mirrors "cft more".
						if (APDataInterface.singleton().getCftMore()) {
							APDataInterface.singleton().setCftCall(true);
						} else {
							APDataInterface.singleton().setCftCall(false);
						}

						if (!APDataInterface.singleton().getCftMore()) {
							// 根据 backfrom 返回之前的页面
							int fromPaycenter = resultData.getInt("backfrom");
							if (fromPaycenter == 0 || fromPaycenter == 1 || fromPaycenter == 6) {
								String backFrom = APDataInterface.singleton().popPreInputActivityStack();
								APLog.i("APCallTenpay", "backfrom =" + fromPaycenter + " from =" + backFrom);
								// Goes back to the screen pushed by toTenpay: the SDK entry gets
								// error code 2, and the buy screens are restarted.
								if (backFrom.equals("AndroidPay")) {
									APCommMethod.payErrorCallBack(2, "");
								} else if (backFrom.equals("APBuyInputNumActivity")) {
									Intent reIntent = new Intent();
									Bundle b = new Bundle();
									reIntent.setClass((Context)tenpay.contextRef.get(), APBuyInputNumActivity.class);
									b.putString("from", APDataInterface.singleton().getFromBuyList());
									reIntent.putExtras(b);
									((Context)tenpay.contextRef.get()).startActivity(reIntent);
								} else if (backFrom.equals("APBuyListNumActivity")) {
									Intent reIntent = new Intent();
									reIntent.setClass((Context)tenpay.contextRef.get(), APBuyListNumActivity.class);
									((Context)tenpay.contextRef.get()).startActivity(reIntent);
								}
							}
						}

						// For channel 14 the cancel ends here and the callback stays set; other
						// channels may also report error 2 and then clear it.
						if ((tenpay.channel == 14)) {
							break;
			            } else {
							String assignChannel = APDataInterface.singleton().getAssignChannel();
							if (!APDataInterface.singleton().getIsAmtChange() && assignChannel != null && assignChannel.equals("bank")) {
								APLog.i("APCallTenpay", "backfrom =" + " from =" + " APDataInterface.singleton().getIsAmtChange");
								APCommMethod.payErrorCallBack(2, "");
							}
							tenpay.callTenpayCallBack = null;
							break;
						}
					case -5:
						// The code is appended to the busy message through APErrorCode.
						APUICommonMethod.showToastAlert((Context)tenpay.contextRef.get(),
								"系统繁忙,请稍后再试"+ APErrorCode.getErrorCode(resultCode), null, true);
						break;
					case 0:
						// total_fee is passed through fenToYuan with 2 as the second argument
						// before it is stored.
						String fee = APCommMethod.fenToYuan(resultData.getString("total_fee"),2);
						APDataInterface.singleton().setTenpayTotalFee(fee);
						APDataInterface.singleton().setRealSaveNumber(saveNumber);

						int saveType = APDataInterface.singleton()
								.getSaveType();
						int stSaveType = AndroidPay.singleton().originalSaveType;
						String sTokenId = APDataInterface.singleton()
								.getPreTokenId();
						// When the save type is 2 or 3, differs from the original type and a
						// previous token exists, the result goes only to callTenpayCallBack; the
						// return also skips the final sp_data log.
						if ((saveType == 3 || saveType == 2)
								&& saveType != stSaveType && sTokenId != null
								&& !sTokenId.equals("")) {
							APLog.i("APCallTenpay", "receiver callTenpayCallBack :" + tenpay.callTenpayCallBack);
							if (tenpay.callTenpayCallBack != null) {
								tenpay.callTenpayCallBack
										.onCallBack(resultCode);
								tenpay.callTenpayCallBack = null;
								return;
							}
						}
						
						try {
							tenpay.resultPayType = resultData.getInt("pay_type");
						} catch (Exception e) {
							APLog.i("tenpay pay_type", String.valueOf(tenpay.resultPayType));
						}
						
						// Express pay shows a dialog for save types 2 and 3, or a toast, pops the
						// screen and reports success; normal pay opens the result screen.
						if (APDataInterface.singleton().getPayExpress().length() != 0) {
							if (saveType == 3
									|| saveType == 2) {
								TenpayInterface.closeTenpay((Activity)tenpay.contextRef.get());
								APUICommonMethod.showPaySuccessDialog((Context)tenpay.contextRef.get(),
										APDataInterface.singleton().getSaveType(),
										APDataInterface.singleton()
												.getRealSaveNumber(), tenpay.channel);
							} else {
								APUICommonMethod.successBlackToast((Context)tenpay.contextRef.get(), APDataInterface.singleton().getSaveType(),
										tenpay.saveNumber, tenpay.channel);


								APUICommonMethod.popActivity();
									
								// 成功回调
								APCommMethod.paySuccCallBack(tenpay.channel, 0, -1);
							}
						} else {
							// 普通充值，直接退回result
							TenpayInterface.closeTenpay((Activity)tenpay.contextRef.get());
							Intent i = new Intent();
							Bundle b = new Bundle();
							b.putInt("channel", tenpay.channel);
							b.putInt("pay_type", tenpay.resultPayType);
							// For example, before "A", no refund and after "C" give "AC"; bad JSON
							// only drops the text.
							if (tenpay.channel == 14) {
								try {
									String dorrarioMsg = resultData.getString("refund");
									JSONObject Qjson = new JSONObject(dorrarioMsg);
									String beforeDesc = "";
									if (Qjson.has("before_desc")) {
										beforeDesc = Qjson.getString("before_desc");
									}
									String refundDesc = "";
									if (Qjson.has("refund_desc")) {
										refundDesc = Qjson.getString("refund_desc");
									}
									String AfterDesc = "";
									if (Qjson.has("after_desc")) {
										AfterDesc = Qjson.getString("after_desc");
									}
									String payDesc = beforeDesc + refundDesc + AfterDesc;
									b.putString("refund_desc", payDesc);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							i.putExtras(b);
							i.setClass((Context)tenpay.contextRef.get(), APResultActivity.class);
							((Context)tenpay.contextRef.get()).startActivity(i);
							((Activity)tenpay.contextRef.get()).overridePendingTransition(APCommMethod
									.getAnimId((Context)tenpay.contextRef.get(),
											"boss_unipay_anim_in_from_bottom"),
									APCommMethod.getAnimId((Context)tenpay.contextRef.get(),
											"boss_unipay_anim_out_to_bottom"));
						}
						tenpay.callTenpayCallBack = null;
						break;
					default:
						// Unknown codes during express pay without "cft more" fall back to the
						// channel list; otherwise a busy toast shows the code.
						if (APDataInterface.singleton().getPayExpress().length() != 0
								&& !APDataInterface.singleton().getCftMore()) {
							APDataInterface.singleton().setPayExpress("");
							Intent reIntent = new Intent();
							Bundle b = new Bundle();
							b.putBoolean("isPayExpress", true);
							reIntent.setClass((Context)tenpay.contextRef.get(),
									APChannelActivity.class);
							reIntent.putExtras(b);
							((Context)tenpay.contextRef.get()).startActivity(reIntent);
							((Activity)tenpay.contextRef.get())
									.overridePendingTransition(APCommMethod.getAnimId(
											(Context)tenpay.contextRef.get(),
											"boss_unipay_anim_in_from_right"),
											APCommMethod.getAnimId((Context)tenpay.contextRef.get(),
													"boss_unipay_anim_out_to_left"));
						} else {
							APUICommonMethod.showToastAlert((Context)tenpay.contextRef.get(),
									"系统繁忙,请稍后再试"+ APErrorCode.getErrorCode(resultCode), null, true);
						}
						tenpay.callTenpayCallBack = null;
						break;

				}
			} catch (Exception e) {
				// Any exception in the branches above, including a cleared or non-Activity
				// context, is printed and ignored.
				e.printStackTrace();
			}

			// Runs after every branch except the early return for a 0 result.
			if (resultData != null)
				APLog.i("Call Tenpay", "data=" + resultData.getString("sp_data"));
		}
	};

}
