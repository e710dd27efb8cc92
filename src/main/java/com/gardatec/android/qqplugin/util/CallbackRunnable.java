/*
 * Holds an action name, a ResultReceiver, extras and two JSON parameter sets so that a single
 * PayHelper call can run later on whatever thread executes this Runnable.
 */
package com.gardatec.android.qqplugin.util;

import android.os.Bundle;
import android.os.ResultReceiver;

import org.json.JSONObject;

final class CallbackRunnable implements Runnable {
    private String action;
    private ResultReceiver receiver;
    private Bundle extras;
    private JSONObject params;
    private JSONObject extraParams;
    private PayHelper payHelper;

    CallbackRunnable(PayHelper payHelper, String action, ResultReceiver receiver, Bundle extras, JSONObject params, JSONObject extraParams) {
        this.payHelper = payHelper;
        this.action = action;
        this.receiver = receiver;
        this.extras = extras;
        this.params = params;
        this.extraParams = extraParams;
    }

    @Override
    public final void run() {
        // The fields are references, not copies, so any change made to the same Bundle or
        // JSONObject objects before run() is seen by the call.
        PayHelper.access$700(payHelper, action, receiver, extras, params, extraParams);
    }
}
