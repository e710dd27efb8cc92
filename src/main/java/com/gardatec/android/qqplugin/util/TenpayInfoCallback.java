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

    TenpayInfoCallback(ResultReceiver resultReceiver, Context context, String str) {
        this.receiver = resultReceiver;
        this.context = context;
        this.uin = str;
    }

    /**
     * For retcode "0" it sends 0 with the full response string under retdata. A null body or other
     * code sends nothing.
     */
    @Override // com.gardatec.android.qqplugin.pay.RequestCallback
    public final void onBLCallback(String str, int i, JSONObject jSONObject) {
        if (jSONObject != null && "0".equals(jSONObject.optString("retcode"))) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("retdata", jSONObject.toString());
                this.receiver.send(0, bundle);
            } catch (Exception e) {
                this.receiver.send(-100, null);
            }
        }
    }

    /**
     * handleErrorCode runs first. Then the retcode becomes the result code with {"err_msg":
     * retmsg}, or -100 with a null bundle if it is not numeric.
     */
    @Override // com.gardatec.android.qqplugin.pay.RequestCallback
    public final void onBLCallbackError(String str, int i, JSONObject jSONObject) {
        String optString = jSONObject.optString("retcode");
        String optString2 = jSONObject.optString("retmsg");
        TenpayInterface.clearSkeyCache(this.context, optString, this.uin);
        try {
            int parseInt = Integer.parseInt(optString);
            Bundle bundle = new Bundle();
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.putOpt("err_msg", optString2);
            bundle.putString("retmsg", jSONObject2.toString());
            this.receiver.send(parseInt, bundle);
        } catch (Exception e) {
            this.receiver.send(-100, null);
        }
    }

    @Override // com.gardatec.android.qqplugin.pay.RequestCallback
    public final void onBLCallbackDataEmpty(String str, int i, JSONObject jSONObject) {
        onBLCallback(str, i, jSONObject);
    }
}
