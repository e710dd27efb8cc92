/*
 * Supplies a PayCallback whose onSuccess and onFailure receive a channel name, a return code and a
 * JSON object; neither callback stores, sends or returns anything.
 */
package com.gardatec.android.qqplugin.util;

import com.gardatec.android.qqplugin.request.PayCallback;

import org.json.JSONObject;

final class RetCodeListener implements PayCallback {
    RetCodeListener() {
    }

    @Override
    public final void onSuccess(String channel, int retCode, JSONObject json) {
    }

    @Override
    public final void onFailure(String channel, int retCode, JSONObject json) {
        if (json != null && "0".equals(json.optString("retcode"))) {
            ;
        }

    }
}
