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

    TransInfoCallback(ResultReceiver resultReceiver, Context context, String str) {
        this.receiver = resultReceiver;
        this.context = context;
        this.uin = str;
    }

    /**
     * Returns the raw response: for retcode "0" it sends 0 with the whole JSON string under
     * retdata. Other codes send nothing.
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
     * After handleErrorCode, a numeric retcode is sent with {"err_msg": retmsg}. A non-numeric one
     * gives -100 and a null bundle.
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
