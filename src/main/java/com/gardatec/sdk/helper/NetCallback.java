package com.gardatec.sdk.helper;

import org.json.JSONObject;

/** What a host-API request (ApiInterface) tells its callback: the reply, or the failure's reply. */
public interface NetCallback {

	void onSuccess(String cgiPath, JSONObject retObj);

	void onError(String cgiPath, JSONObject errObj);
}
