/*
 * Handler callback that turns the wx pay-finished message (what 10) into a result for
 * PayChooseActivity. It first detaches activity.wxListener, the observer WxPrepayRunnable adds
 * after sending the request, and then reads errCode from the message data. Zero reports success,
 * finishes the activity with code 0 and a retmsg JSON, and then handles returnUrl. Any other code
 * only logs errStr and reports failure, leaving the activity open.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

final class WxPayResultCallback
    implements android.os.Handler.Callback
{
    private PayChooseActivity activity;

    WxPayResultCallback(PayChooseActivity payChooseActivity)
    {
        activity = payChooseActivity;
    }

    @Override
    public final boolean handleMessage(Message message)
    {
    	if(message.what == 10)
    	{
    		activity.wxApi.removeObserver(activity.wxListener);
    		Bundle bundle = message.getData();
    		DebugLog.debug(activity.logTag, (new StringBuilder("in WXShareListener")).append(bundle).toString());
    		// Bundle.getInt returns 0 for a missing key, so a message without errCode takes the
    		// success branch.
    		int errCode = bundle.getInt("errCode");
    		DebugLog.debug(activity.logTag, (new StringBuilder("onPayFinish, errCode = ")).append(errCode).toString());
    		if(errCode == 0)
    		{
    			TenpayReporter.buildReportShort(activity.sessionId, activity.getPayType(), "extra.wxpay.ok", activity.payId, activity.totalFee, activity.payChannel, activity.extra, activity.resultReceiver);
    			Bundle result = new Bundle();
    			JSONObject jsonobject = new JSONObject();
    			try
    			{
    				// Only total_fee, iswechatpay and the two wx fields carry data; the other keys
    				// are sent as empty strings.
    				jsonobject.putOpt("transaction_id", "");
    				jsonobject.putOpt("pay_time", "");
    				jsonobject.putOpt("sp_data", "");
    				jsonobject.putOpt("total_fee", activity.totalFee);
    				jsonobject.putOpt("callback_url", "");
    				jsonobject.putOpt("iswechatpay", "1");
    				String transaction = bundle.getString("transaction");
    				String transactionId = transaction;
    				// A null transaction or openId is replaced by an empty string because putOpt
    				// skips null values and the key would be missing.
    				if(transaction == null)
    					transactionId = "";
    				jsonobject.putOpt("wx_transaction_id", transactionId);
    				String openId = bundle.getString("openId");
    				String openIdValue = openId;
    				if(openId == null)
    					openIdValue = "";
    				jsonobject.putOpt("wx_open_id", openIdValue);
    			}
    			catch(Exception exception) { }
    			result.putString("retmsg", jsonobject.toString());
    			activity.finishWithResult(0, result);
    			Utils.handleReturnUrl(activity.context, activity.returnUrl);
    		} else
    		{
    			DebugLog.debug(activity.logTag, (new StringBuilder("onPayFinish, errStr = ")).append(bundle.getString("errStr")).toString());
    			TenpayReporter.buildReportShort(activity.sessionId, activity.getPayType(), "extra.wxpay.no", activity.payId, activity.totalFee, activity.payChannel, activity.extra, activity.resultReceiver);
    		}
    	}
        // Returning false lets the Handler's own handleMessage run as well, for every message.
        return false;
    }
}
