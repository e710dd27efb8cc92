package com.gardatec.android.qqplugin.request;

import org.json.JSONObject;

/**
 * Reports a request result as a string, an int and a JSON payload, with one method each for
 * success and failure.
 */
public interface PayCallback {
	  public abstract void onSuccess(String paramString1,
        int paramInt, JSONObject paramJSONObject);

	  public abstract void onFailure(String paramString1,
        int paramInt, JSONObject paramJSONObject);
}
