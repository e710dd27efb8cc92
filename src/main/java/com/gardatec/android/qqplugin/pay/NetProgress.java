package com.gardatec.android.qqplugin.pay;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

/**
 * One request a screen sends (NetBaseActivity): send starts it, the callback hears the answer,
 * cancel drops it.
 */
public abstract class NetProgress {

	protected RequestCallback callback;

	public void setCallback(RequestCallback callback) {
		this.callback = callback;
	}

	public abstract void send(Context context, int actionCode, JSONObject params, String tokenId,
			String comeFrom, String uin, ResultReceiver receiver);

	public abstract void cancel();

	/** The older callers' name for send. */
	public void sendRequest(Context context, int actionCode, JSONObject params, String tokenId,
			String comeFrom, String uin, ResultReceiver receiver) {
		send(context, actionCode, params, tokenId, comeFrom, uin, receiver);
	}
}
