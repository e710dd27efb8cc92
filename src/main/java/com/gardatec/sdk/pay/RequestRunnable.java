/*
 * Runnable that holds the arguments of one request and passes them unchanged to
 * PayManager.sendRequest when run, so the call can be handed to anything that executes Runnables.
 */
package com.gardatec.sdk.pay;

import android.os.Bundle;
import android.os.ResultReceiver;

import org.json.JSONObject;

final class RequestRunnable implements Runnable {

    final String method;
    final ResultReceiver callback;
    final Bundle extras;
    final JSONObject params;
    final JSONObject options;
    final PayManager session;

    RequestRunnable(PayManager pm, String method, ResultReceiver cb, Bundle b, JSONObject params, JSONObject opt) {
        session = pm;
        this.method = method;
        this.callback = cb;
        this.extras = b;
        this.params = params;
        options = opt;
    }

    @Override
    public void run() {
        // The arguments are passed in the order they were given to the constructor, and the call
        // returns no result to this object.
        session.sendRequest(method, callback, extras, params, options);
    }
}
