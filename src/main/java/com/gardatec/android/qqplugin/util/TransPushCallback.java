/*
 * Reports a request outcome to a ResultReceiver. Retcode "0" sends code 0 with an empty bundle
 * that carries no reply data, unlike TenpayInfoCallback and TransInfoCallback, which send the
 * reply as retdata. Errors first pass the raw retcode to TenpayInterface.clearSkeyCache, then send
 * the parsed retcode with retmsg as err_msg, or -100 when parsing fails. onBLCallbackDataEmpty
 * reuses onBLCallback, so empty data with retcode "0" still reports success.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.pay.RequestCallback;

import org.json.JSONObject;

final class TransPushCallback implements RequestCallback {
    private ResultReceiver receiver;
    private Context context;
    private String uin;

    TransPushCallback(ResultReceiver receiver, Context context, String uin) {
        this.receiver = receiver;
        this.context = context;
        this.uin = uin;
    }

    @Override // com.gardatec.android.qqplugin.pay.RequestCallback
    public final void onBLCallback(String actionName, int actionCode, JSONObject infoDataJson) {
        if (infoDataJson != null && "0".equals(infoDataJson.optString("retcode"))) {
            try {
                // The bundle is empty but not null, so the receiver can read it without a null
                // check.
                this.receiver.send(0, new Bundle());
            } catch (Exception e) {
                this.receiver.send(-100, null);
            }
        }
    }

    @Override // com.gardatec.android.qqplugin.pay.RequestCallback
    public final void onBLCallbackError(String actionName, int actionCode, JSONObject infoDataJson) {
        // This method requires a non-null reply, unlike onBLCallback.
        String retcode = infoDataJson.optString("retcode");
        String retmsg = infoDataJson.optString("retmsg");
        TenpayInterface.clearSkeyCache(this.context, retcode, this.uin);
        try {
            // For example, retcode "-1001" is sent as -1001, while a missing retcode becomes ""
            // and ends in -100.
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
