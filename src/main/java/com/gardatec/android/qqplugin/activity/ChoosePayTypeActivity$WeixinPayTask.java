/*
 * Acts on a posted-back server reply for weixin pay. It does so only when the response is
 * non-null, the command equals ActivityCallback.RESULT_SUCCESS and resultCode is 16; every other
 * combination is ignored. On that path it stores appid on the activity and copies six payment
 * fields into a new Bundle kept in mWeixinreq. Then, through reflection on mWeixinApi, it calls
 * sendReq with that Bundle and registers mPayHandler with addObserver.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.os.Handler;

import com.gardatec.android.qqplugin.pay.ActivityCallback;
import com.gardatec.android.qqplugin.util.Logger;

import org.json.JSONObject;

import java.lang.reflect.Method;

class ChoosePayTypeActivity$WeixinPayTask implements Runnable {
    private final int resultCode;
    private final JSONObject response;
    private final String command;
    final ChoosePayTypeActivity activity;

    ChoosePayTypeActivity$WeixinPayTask(ChoosePayTypeActivity choosePayTypeActivity, JSONObject response, String command, int resultCode) {
        this.activity = choosePayTypeActivity;
        this.response = response;
        this.command = command;
        this.resultCode = resultCode;
    }

    @Override // java.lang.Runnable
    public void run() {
        // command must not be null here, because equals is called on it directly.
        if (this.response != null && this.command.equals(ActivityCallback.RESULT_SUCCESS)) {
            switch (this.resultCode) {
                case 16:
                    // appid is stored even when mWeixinApi is null, so it is kept whether or not a
                    // request is sent.
                    this.activity.mWeixinAppid = this.response.optString("appid");
                    if (this.activity.mWeixinApi != null) {
                        // optString does not throw for a missing key, so the Bundle is always
                        // built with all six keys.
                        this.activity.mWeixinreq = new Bundle();
                        this.activity.mWeixinreq.putString("partnerid", this.response.optString("partnerid"));
                        this.activity.mWeixinreq.putString("prepayid", this.response.optString("prepayid"));
                        this.activity.mWeixinreq.putString("noncestr", this.response.optString("noncestr"));
                        this.activity.mWeixinreq.putString("timestamp", this.response.optString("timestamp"));
                        this.activity.mWeixinreq.putString("package", this.response.optString("package"));
                        this.activity.mWeixinreq.putString("sign", this.response.optString("sign"));
                        Logger.log("CFT", "api.sendReq:" + this.activity.mWeixinreq.toString());
                        try {
                            // sendReq runs before addObserver registers mPayHandler. If sendReq
                            // fails, the observer is never registered, and either failure is only
                            // printed.
                            Method method = this.activity.mWeixinApi.getClass().getMethod("sendReq", Bundle.class);
                            method.invoke(this.activity.mWeixinApi, this.activity.mWeixinreq);
                            Method method2 = this.activity.mWeixinApi.getClass().getMethod("addObserver", Handler.class);
                            method2.invoke(this.activity.mWeixinApi, this.activity.mPayHandler);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
