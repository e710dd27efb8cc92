/*
 * Runnable that handles a response whose action equals AnClassHolder.className and whose type is
 * 16. It copies the prepay fields from params into a new activity.wxReq bundle and sends it
 * through wxApi. After a successful sendReq it registers activity.wxListener, the observer that
 * WxPayResultCallback removes when the pay result arrives.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;

import org.json.JSONObject;

import com.gardatec.android.qqplugin.request.AnClassHolder;
import com.gardatec.android.qqplugin.util.DebugLog;

final class WxPrepayRunnable
    implements Runnable
{
    private PayChooseActivity activity;
    private JSONObject params;
    private String action;
    private int type;

    WxPrepayRunnable(PayChooseActivity payChooseActivity, JSONObject params, String action, int type)
    {
        activity = payChooseActivity;
        this.params = params;
        this.action = action;
        this.type = type;
    }

    @Override
    public final void run()
    {
        // Null params, or any other action or type, leaves the activity unchanged. action must be
        // non-null because equals is called on it.
        if(params != null && action.equals(AnClassHolder.className))
            switch(type)
            {
			default:
				break;
            case 16:
                params.optString("appid");
                if(activity.wxApi != null)
                {
                    // wxReq is replaced on the activity before sending. optString turns each
                    // missing field into an empty string rather than null.
                    activity.wxReq = new Bundle();
                    activity.wxReq.putString("partnerid", params.optString("partnerid"));
                    activity.wxReq.putString("prepayid", params.optString("prepayid"));
                    activity.wxReq.putString("noncestr", params.optString("noncestr"));
                    activity.wxReq.putString("timestamp", params.optString("timestamp"));
                    activity.wxReq.putString("package", params.optString("package"));
                    activity.wxReq.putString("sign", params.optString("sign"));
                    DebugLog.debug(activity.logTag, (new StringBuilder("api.sendReq:")).append(activity.wxReq.toString()).toString());
                    try
                    {
                        activity.wxApi.sendReq(activity.wxReq);
                        // The observer is added only after sendReq returns. If sendReq throws, the
                        // exception is printed and no observer is added.
                        activity.wxApi.addObserver(activity.wxListener);
                        return;
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                }
                break;
            }
    }
}
