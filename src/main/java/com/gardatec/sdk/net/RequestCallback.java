package com.gardatec.sdk.net;

import android.os.Bundle;
import android.os.ResultReceiver;

import org.json.JSONObject;

/**
 * A CGI request's listener that hands every answer other than retcode "0" to a receiver (code 1,
 * with the cgi path, retcode and retmsg); the answers with retcode "0" are the subclass's.
 */
public abstract class RequestCallback implements CgiListener {
	protected final ResultReceiver receiver;

	public RequestCallback(ResultReceiver receiver) {
		this.receiver = receiver;
	}

	public void onFailure(String url, JSONObject errObj) {
		if (receiver != null) {
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			bundle.putString("retcode", errObj == null ? "" : errObj.optString("retcode"));
			bundle.putString("retmsg", errObj == null ? "" : errObj.optString("retmsg"));
			receiver.send(1, bundle);
		}
	}
}
