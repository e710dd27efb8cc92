/*
 * Turns the WeChat payment result into the SDK's next step, choosing the branch by the SDK's
 * fromType; the result arrives at mPayHandler as an errCode in the message data. On success the
 * flow may start a tenpay account save (SDK callers only), open the auto-renew flow, or pop the
 * page with a success callback. SDK callers leave the page on -1 and -2 only when wechat is the
 * assigned channel, while H5 callers leave it with an error callback on every non-zero code. Each
 * message ends by removing mPayHandler as an observer of the helper.
 */
package com.pay.buyManager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.reflect.Method;

import com.pay.AndroidPay;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.tool.APLog;
import com.pay.ui.common.APUICommonMethod;

class APWechatPaySDK$WechatResultCallback implements Handler.Callback {
	private APWechatPaySDK sdk;

	APWechatPaySDK$WechatResultCallback(APWechatPaySDK sdk) {
		this.sdk = sdk;
	}

	public boolean handleMessage(Message msg) {
		// 微信返回的错误码类型
		int ret = msg.getData().getInt("errCode");
		APLog.i("APWechatPaySDK",
				"handleMessage ret=" + ret + " ,fromType=" + sdk.fromType);
		if (sdk.fromType == APWechatPaySDK.WECHAT_FROM_SDK) {

			if (ret == 0) {
				APLog.i("mPayHandler", "SDK ret=0");
				int originalSaveType = AndroidPay.singleton().originalSaveType;
				int saveType = APDataInterface.singleton().getSaveType();
				String preTokenId = APDataInterface.singleton().getPreTokenId();
				APDataReportManager.getInstance().insertData(
						"sdk.wechat.success", saveType);
				// The save path needs saveType 2 or 3, a value different from originalSaveType,
				// and a non-empty pre token id. For example, saveType 3 with original 1 saves,
				// while saveType 3 with original 3 goes on to the auto-renew check.
				if ((saveType == 3 || saveType == 2)
						&& saveType != originalSaveType
						&& preTokenId != null && !preTokenId.equals("")) {
					new APSaveManager(sdk.context).tenpayAccountSave(1);
				} else {
					// Auto-renew is offered only when both the stored app id and the sign URL are
					// non-empty; otherwise the page pops with a success callback.
					if (!TextUtils.isEmpty(APDataInterface.singleton()
							.getWechatAppId())
							&& !TextUtils.isEmpty(APDataInterface.singleton()
									.getWechatSignUrl())) {
						APLog.i("APWechatPaySDK", "wechat sign");
						sdk.showWechatSign(APDataInterface.singleton()
								.getWechatAppId(), APDataInterface.singleton()
								.getWechatSignUrl());
					} else {
						APUICommonMethod.popActivity();
						sdk.paySuccCallBack(8, -1);
					}
				}

			} else if (ret == -1) {
				APUICommonMethod
						.showToastAlert(
								sdk.context,
								"系统繁忙,请稍后再试(100-100--1", "common_alert_icon",
								true);
				APDataReportManager.getInstance().insertData(
						"sdk.wechat.fail",
						APDataInterface.singleton().getSaveType());

				String assignChannel = APDataInterface.singleton()
						.getAssignChannel();
				// For any other assigned channel, or none, the toast is all the user gets: the
				// page stays open and no callback is sent.
				if (assignChannel != null && !assignChannel.equals("")
						&& assignChannel.equals("wechat")) {// 指定微信支付
					APUICommonMethod.popActivity();
	                 sdk.payErrorCallBack(-1, 2, null);
				}
			} else if (ret == -2) {
				APDataReportManager.getInstance().insertData(
						"sdk.wechat.cancel",
						APDataInterface.singleton().getSaveType());

				String assignChannel = APDataInterface.singleton()
						.getAssignChannel();
				if (assignChannel != null && !assignChannel.equals("")
						&& assignChannel.equals("wechat")) {// 指定微信支付
					APUICommonMethod.popActivity();
	                sdk.payErrorCallBack(2, 1, null);
				}
			} else {

				// Unknown codes record the raw value (for example resultCode=-3) and always pop
				// the page with an error, whatever channel was assigned.
				APDataReportManager.getInstance().insertData("sdk.wechat.fail",
						APDataInterface.singleton().getSaveType(), null, null,
						"resultCode=" + ret);

				APUICommonMethod.popActivity();
				sdk.payErrorCallBack(-1, 2, null);
			}

		} else if (sdk.fromType == APWechatPaySDK.WECHAT_FROM_H5) {
			// Read once, only to tag the tracking records of the H5 failure branches.
			String wxSignUrl = APDataInterface.singleton().getWechatSignUrl();
			if (ret == 0) {
				APLog.i("mPayHandler", "H5 ret=0");
				if (!TextUtils.isEmpty(APDataInterface.singleton()
						.getWechatAppId())
						&& !TextUtils.isEmpty(APDataInterface.singleton()
								.getWechatSignUrl())) {
					APLog.i("mPayHandler", "showWechatSign");
					sdk.showWechatSign(APDataInterface.singleton()
							.getWechatAppId(), APDataInterface.singleton()
							.getWechatSignUrl());
				} else {

					APLog.i("mPayHandler", "WechatAppId="
							+ APDataInterface.singleton().getWechatAppId());
					APLog.i(
							"mPayHandler",
							"WechatSignUrl="
									+ APDataInterface.singleton()
											.getWechatSignUrl());
					APUICommonMethod.popActivity();
					sdk.paySuccCallBack(8, -1);
				}
			} else if (ret == -1) {
				APDataReportManager.getInstance().insertData(
						"sdk.wechat.fail",
						APDataInterface.singleton().getSaveType(), "",
						"wechatPay", wxSignUrl + ", ret=" + ret);

				APUICommonMethod.popActivity();
				sdk.payErrorCallBack(-1, 2, null);

			} else if (ret == -2) {
				APDataReportManager.getInstance().insertData(
						"sdk.wechat.cancel",
						APDataInterface.singleton().getSaveType(), "",
						"wechatPay", wxSignUrl + ", ret=" + ret);
				APUICommonMethod.popActivity();
				sdk.payErrorCallBack(2, 1, null);

			} else {
				APDataReportManager.getInstance().insertData(
						"sdk.wechat.fail",
						APDataInterface.singleton().getSaveType(), "",
						"wechatPay", wxSignUrl + ", ret=" + ret);

				APUICommonMethod.popActivity();
				sdk.payErrorCallBack(-1, 2, null);

			}
		}
		
		// Runs after every branch, so one result ends this registration; toWeChat adds the
		// observer again for the next payment. A null wxApi or a missing method throws here, and
		// the exception is only printed.
		try {
			Method remObser = sdk.wxApi.getClass().getMethod("removeObserver",
					Handler.class);
			remObser.invoke(sdk.wxApi, sdk.mPayHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false lets the Handler go on to its own handleMessage, which does nothing for
		// a plain Handler.
		return false;
	}
}
