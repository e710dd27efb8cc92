/*
 * Handles the pay result message with what 10 by detaching the activity's observer from mWeChatPay
 * and reading errCode from the message data. For errCode 0 it reports "extra.wxpay.ok" and builds
 * a JSON result with the fee, the iswechatpay flag and the transaction and open ids. That JSON is
 * stored as "retmsg" in the activity's result bundle for code 0, and the pay result is then
 * notified. Any other code logs errStr and reports "extra.wxpay.no".
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.SdkLog;
import com.gardatec.sdk.util.StatReporter;

import org.json.JSONObject;

final class WeixinPayResultCallback implements Handler.Callback {

	@Override
	public boolean handleMessage(Message msg) {
		// 微信支付结果回调消息
		if (msg.what == 10) {
			activity.mWeChatPay.removeObserver(activity.mWeChatPayObserver);

			Bundle _args = msg.getData();
			SdkLog.logInfo("in WXShareListener" + _args);
			int errCode = _args.getInt("errCode");
			SdkLog.logInfo("onPayFinish, errCode = " + errCode);

			if (errCode == 0) {
			    
			    // 微信支付成功上报
	            StatReporter.report(activity.mStatUin, activity.mStatSessionId, activity.getStatPageId(),
	                                "extra.wxpay.ok", activity.mStatBankType,
	                                activity.mTotalFee, activity.mStatChannel, activity.mStatScene);

				Bundle bundle = activity.getResultBundle(0);
				JSONObject obj = new JSONObject();
				// Missing transaction or open ids are written as empty strings so that both keys
				// are present in the JSON.
				try {
					obj.put("transaction_id", "");
					obj.put("pay_time", "");
					obj.put("sp_data", "");
					obj.put("total_fee", activity.mTotalFee);
					obj.put("callback_url", "");
					obj.put("iswechatpay", "1");
					String onwxTransId = _args.getString("transaction");
					obj.put("wx_transaction_id", onwxTransId == null ? ""
							: onwxTransId);
					String onwxOpenId = _args.getString("openId");
					obj.put("wx_open_id", onwxOpenId == null ? "" : onwxOpenId);
				} catch (Exception e) {
				}
				bundle.putString("retmsg", obj.toString());
				DisplayUtil.notifyPayResult(activity.mContext, activity.mPayResult);
			} else {
				String errStr = _args.getString("errStr");
				SdkLog.logInfo("onPayFinish, errStr = " + errStr);
				
				/** 微信支付失败上报 */
                StatReporter.report(activity.mStatUin, activity.mStatSessionId, activity.getStatPageId(),
                                    "extra.wxpay.no", activity.mStatBankType,
                                    activity.mTotalFee, activity.mStatChannel, activity.mStatScene);
			}
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
	final ChoosePayTypeActivity activity;
	WeixinPayResultCallback(ChoosePayTypeActivity activity){
		this.activity = activity;
	}

}
