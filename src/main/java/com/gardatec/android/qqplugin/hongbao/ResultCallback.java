package com.gardatec.android.qqplugin.hongbao;

import org.json.JSONObject;

/**
 * Receives each request's result JSON with its action and service id.
 */
public interface ResultCallback {
    void onError(String action, int serviceId, JSONObject result);

    void onSuccess(String action, int serviceId, JSONObject result);
}
