/*
 * Service result callback: errors are ignored, and on success the retcode field is compared with
 * "0" only when a response is present, so neither path has an effect.
 */
package com.gardatec.android.qqplugin.util;

import com.gardatec.android.qqplugin.hongbao.ResultCallback;

import org.json.JSONObject;

final class RetcodeCallback
        implements ResultCallback {
    @Override
    public final void onError(String serviceId, int errorCode, JSONObject response) {
    }

    @Override
    public final void onSuccess(String serviceId, int statusCode, JSONObject response) {
        if (response != null) {
            // The result of this check is not used.
            "0".equals(response.optString("retcode"));
        }
    }
}
