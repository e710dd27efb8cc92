/*
 * Forwards a request reply to a ResultReceiver. On retcode "0", the whole reply goes out as the
 * string retdata with code 0; a null reply or any other retcode sends nothing from that path.
 * onBLCallbackError first passes the raw retcode to TenpayInterface.clearSkeyCache for this uin.
 * It then sends the parsed retcode with retmsg wrapped as err_msg, or -100 with no bundle when the
 * retcode does not parse. Empty-data callbacks take the success path.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.pay.RequestCallback;

import org.json.JSONObject;

final class TenpayInfoCallback implements RequestCallback {
    private ResultReceiver receiver;
    private Context context;
    private String uin;

    TenpayInfoCallback(ResultReceiver receiver, Context context, String uin) {
        this.receiver = receiver;
        this.context = context;
        this.uin = uin;
    }

    @Override // com.gardatec.android.qqplugin.pay.RequestCallback
    public final void onBLCallback(String actionName, int actionCode, JSONObject infoDataJson) {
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
        // This method requires a non-null reply, unlike onBLCallback, which checks for null.
        String retcode = infoDataJson.optString("retcode");
        String retmsg = infoDataJson.optString("retmsg");
        TenpayInterface.clearSkeyCache(this.context, retcode, this.uin);
        try {
            // For example, retcode "-1001" is sent as -1001, while "" or "abc" throw
            // NumberFormatException and end in -100.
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
