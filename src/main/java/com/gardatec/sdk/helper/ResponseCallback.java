package com.gardatec.sdk.helper;

import org.json.JSONObject;

/** What a screen's request (NetBaseActivity) hears: the reply with retcode "0", or any other. */
public interface ResponseCallback {

	void onRequestSuccess(String cgiPath, JSONObject jsonData);

	void onRequestFailure(String cgiPath, JSONObject failJsonData);
}
