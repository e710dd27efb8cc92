/*
 * For a non-null CardActions response with code 16, builds a bundle of six payment fields on
 * PayActivity2 and hands it to the activity's wxApi object by reflection. It calls sendReq(Bundle)
 * first, then addObserver(Handler) with the activity's handler. Any other response, or a null
 * wxApi, leaves everything unchanged.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.os.Handler;

import com.gardatec.android.qqplugin.hongbao.CardActions;

import org.json.JSONObject;

import java.lang.reflect.Method;

final class PayRequestTask implements Runnable {
    private PayActivity2 owner;
    private final JSONObject response;
    private final String action;
    private final int code;

    PayRequestTask(PayActivity2 owner, JSONObject response, String action, int code) {
        this.owner = owner;
        this.response = response;
        this.action = action;
        this.code = code;
    }

    @Override
    public final void run() {
        // Because of short-circuiting, action is dereferenced only when response is non-null.
        if ((response != null && (action.equals(CardActions.name))
                && code == 16)) {
            response.optString("appid");
            if (owner.wxApi != null) {
                // A new bundle replaces any earlier one. Missing keys are stored as "".
                owner.payBundle = new Bundle();
                owner.payBundle.putString("partnerid", response.optString("partnerid"));
                owner.payBundle.putString("prepayid", response.optString("prepayid"));
                owner.payBundle.putString("noncestr", response.optString("noncestr"));
                owner.payBundle.putString("timestamp", response.optString("timestamp"));
                owner.payBundle.putString("package", response.optString("package"));
                owner.payBundle.putString("sign", response.optString("sign"));
                Object[] logArgs = new Object[1];
                logArgs[0] = "api.sendReq:" + owner.payBundle.toString();
                // The API object is only known at runtime, so it is called through reflection
                try {
                    Class apiClass = owner.wxApi.getClass();
                    Class[] sendReqTypes = new Class[1];
                    sendReqTypes[0] = Bundle.class;
                    // getMethod finds only public methods whose parameter is exactly Bundle. If
                    // none exists, NoSuchMethodException goes to the catch below.
                    Method sendReqMethod = apiClass.getMethod("sendReq", sendReqTypes);
                    Object api = owner.wxApi;
                    Object[] sendReqArgs = new Object[1];
                    sendReqArgs[0] = owner.payBundle;
                    sendReqMethod.invoke(api, sendReqArgs);
                    // The observer is registered only if sendReq returned without throwing, since
                    // both calls share one try block.
                    Class observerApiClass = owner.wxApi.getClass();
                    Class[] addObserverTypes = new Class[1];
                    addObserverTypes[0] = Handler.class;
                    Method addObserverMethod = observerApiClass.getMethod("addObserver", addObserverTypes);
                    Object observerApi = owner.wxApi;
                    Object[] addObserverArgs = new Object[1];
                    addObserverArgs[0] = owner.handler;
                    addObserverMethod.invoke(observerApi, addObserverArgs);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
