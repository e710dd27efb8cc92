/*
 * Defers one PayHelper request call. The extras, params and resultJson are captured when the
 * object is built, while the context and both receivers are read from the PayHelper only when
 * run() executes, so later replacements of those fields are used.
 */
package com.gardatec.android.qqplugin.util;

import android.os.Bundle;

import org.json.JSONObject;

final class RequestRunnable implements Runnable {
    private Bundle extras;
    private JSONObject params;
    private JSONObject resultJson;
    private PayHelper payHelper;

    RequestRunnable(PayHelper payHelper, Bundle extras, JSONObject params, JSONObject resultJson) {
        this.payHelper = payHelper;
        this.extras = extras;
        this.params = params;
        this.resultJson = resultJson;
    }

    @Override
    public final void run() {
        PayHelper.access$400(payHelper, payHelper.context, payHelper.resultReceiver, payHelper.receiver, extras, params, resultJson);
    }
}
