/*
 * Has the same shape as TenpayInfoCallback. On retcode "0", the whole reply is sent as the string
 * retdata with code 0, and a null reply or a nonzero retcode sends nothing. On error, the raw
 * retcode first goes to TenpayInterface.clearSkeyCache for this uin. The parsed retcode is then
 * sent with retmsg wrapped as err_msg, or -100 with no bundle when parsing fails.
 * onBLCallbackDataEmpty reuses the success path.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.pay.RequestCallback;

import org.json.JSONObject;

final class TransInfoCallback implements RequestCallback {
    private ResultReceiver receiver;
    private Context context;
    private String uin;

    TransInfoCallback(ResultReceiver receiver, Context context, String uin) {
        this.receiver = receiver;
        this.context = context;
        this.uin = uin;
    }

    @Override // com.gardatec.android.qqplugin.pay.RequestCallback
    public final void onBLCallback(String actionName, int actionCode, JSONObject infoDataJson) {
        // Only a non-null reply with retcode exactly "0" reaches the receiver here; a "00" would
        // not match.
        if (infoDataJson != null && "0".equals(infoDataJson.optString("retcode"))) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("retdata", infoDataJson.toString());
                this.receiver.send(0, bundle);
            } catch (Exception e) {
                this.receiver.send(-100, null);
            }
        }
    }

    @Override // com.gardatec.android.qqplugin.pay.RequestCallback
    public final void onBLCallbackError(String actionName, int actionCode, JSONObject infoDataJson) {
        String retcode = infoDataJson.optString("retcode");
        String retmsg = infoDataJson.optString("retmsg");
        // The context and uin fields are read only here, for clearSkeyCache.
        TenpayInterface.clearSkeyCache(this.context, retcode, this.uin);
        try {
            // An empty retcode, which optString returns when the key is missing, fails parseInt
            // and is reported as -100.
            int code = Integer.parseInt(retcode);
            Bundle bundle = new Bundle();
            JSONObject errMsgJson = new JSONObject();
            errMsgJson.putOpt("err_msg", retmsg);
            bundle.putString("retmsg", errMsgJson.toString());
            this.receiver.send(code, bundle);
        } catch (Exception e) {
            this.receiver.send(-100, null);
        }
    }

    @Override // com.gardatec.android.qqplugin.pay.RequestCallback
    public final void onBLCallbackDataEmpty(String actionName, int actionCode, JSONObject infoDataJson) {
        onBLCallback(actionName, actionCode, infoDataJson);
    }
}
