/*
 * Handles the WeChat payment result message (what 10) for the activity's handler. It first removes
 * that handler as an observer of the WeChat API by reflection, then reads errCode from the message
 * data. On 0 it logs success and builds a JSON result holding empty Tenpay fields, the fee and the
 * WeChat transaction and open ids. It then finishes the activity with that JSON under "retmsg" and
 * opens the result URL. Any other code only logs a failure report and does not finish the activity
 * here.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

final class WxPayResultHandler implements Handler.Callback {
    private PayActivity2 activity;

    WxPayResultHandler(PayActivity2 activity) {
        this.activity = activity;
    }

    public final boolean handleMessage(Message message) {
        // Other message codes are ignored. Returning false in every case lets the Handler's own
        // handleMessage run as well.
        if(message.what == 10) {
            try {
                // The observer is removed before the result is read, so a later result message
                // does not come back through this path.
                activity.wxApi.getClass().getMethod("removeObserver", Handler.class).invoke(activity.wxApi, activity.handler);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            Bundle bundle = message.getData();
            (new Object[1])[0] = "in WXShareListener" + bundle;
            int i = bundle.getInt("errCode");
            (new Object[1])[0] = "onPayFinish, errCode = " + i;
            if(i == 0) {
                TenpayReporter.addReportShort(activity.reportKey, activity.getPayStatus(), "extra.wxpay.ok", activity.reportId, activity.totalFee, activity.reportType, activity.reportTag, activity.reportListener);
                Bundle bundle2 = new Bundle();
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.putOpt("transaction_id", "");
                    jsonobject.putOpt("pay_time", "");
                    jsonobject.putOpt("sp_data", "");
                    jsonobject.putOpt("total_fee", activity.totalFee);
                    jsonobject.putOpt("callback_url", "");
                    jsonobject.putOpt("iswechatpay", "1");
                    String tran = bundle.getString("transaction");
                    // Missing values are stored as empty strings, so the keys are present even
                    // when WeChat leaves them out.
                    jsonobject.putOpt("wx_transaction_id", tran == null ? "" : tran);
                    String openid = bundle.getString("openId");
                    jsonobject.putOpt("wx_open_id", openid == null ? "" : openid);
                } catch (Exception e) {
                }
                bundle2.putString("retmsg", jsonobject.toString());
                // The result URL is opened only after the result is handed back with code 0.
                activity.finishWithResult(0, bundle2);
                Utils.handleResultUrl(activity.context, activity.resultUrl);
            } else {
                String errStr = bundle.getString("errStr");
                (new Object[1])[0] = "onPayFinish, errStr = " + errStr;
                TenpayReporter.addReportShort(activity.reportKey, activity.getPayStatus(), "extra.wxpay.no", activity.reportId, activity.totalFee, activity.reportType, activity.reportTag, activity.reportListener);
            }
        }
        return false;
    }
}
