/*
 * Callback pair that reports a request's success or failure with the handler name, request code
 * and JSON response.
 */
package com.gardatec.android.qqplugin.request;

import org.json.JSONObject;

public interface PayCallback {
	  public abstract void onSuccess(String handlerName,
        int requestCode, JSONObject response);

	  public abstract void onFailure(String handlerName,
        int requestCode, JSONObject response);
}
