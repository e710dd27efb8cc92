package com.gardatec.sdk.net;

import org.json.JSONObject;

/**
 * What a CGI request (com.gardatec.sdk.cgi.RequestTask, PayRequest) tells its caller, on the
 * caller's handler: the reply with retcode "0", any other reply, or a request that could not be
 * sent (its params were wrong).
 */
public interface CgiListener {

	void onSuccess(String url, JSONObject retObj);

	void onFailure(String url, JSONObject errObj);

	/** A request that was never sent; a listener that tells no difference takes it as a failure. */
	default void onError(String url, JSONObject errObj) {
		onFailure(url, errObj);
	}
}
