/*
 * Wraps one request so it can be passed to a thread or handler. When run, it sends the stored
 * method name, code and JSON parameters through RequestSender, reading the activity's request type
 * at that moment.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.hongbao.RequestSender;

import org.json.JSONObject;

final class PayCallbackRunnable implements Runnable {
    private PayActivity2 activity;
    private final String method;
    private final int code;
    private final JSONObject params;

    PayCallbackRunnable(PayActivity2 activity, String s, int i, JSONObject jsonobject) {
        this.activity = activity;
        method = s;
        code = i;
        params = jsonobject;
    }
    @Override
    public final void run() {
        RequestSender.send(activity.context, method, code, params, this.activity.requestType);
    }
}
