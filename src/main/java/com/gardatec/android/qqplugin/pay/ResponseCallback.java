/*
 * Implements PayCallback with handlers that change no state and start no further work, for either
 * a successful or a failed response.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.request.PayCallback;

import org.json.JSONObject;

final class ResponseCallback implements PayCallback
{

	@Override
	public final void onSuccess(String method, int action, JSONObject json)
	{
		if (json != null) {
            if ("0".equals(json.optString("retcode"))) {
            }
        }
		
	}

	@Override
	public final void onFailure(String method, int action, JSONObject json)
	{
	}

}
