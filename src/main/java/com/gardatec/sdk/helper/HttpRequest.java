package com.gardatec.sdk.helper;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

/**
 * A CGI request of the host API or of a screen: request(...) answers a NetCallback on the main
 * thread, send(...) a ResponseCallback on the screen's handler.
 */
public interface HttpRequest {

	void setCallback(NetCallback callback);

	void setResponseCallback(ResponseCallback callback);

	void request(Context context, String cgiPath, Map params, String tokenId, String comeFrom, String uin,
			boolean needEncrypt, long startTime);

	void send(Context context, String cgiPath, Map params, String tokenId, String comeFrom, String uin,
			boolean needEncrypt, Handler handler, long startTime);
}
