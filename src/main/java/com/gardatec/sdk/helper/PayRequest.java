package com.gardatec.sdk.helper;

import android.content.Context;
import android.os.Handler;

import com.gardatec.sdk.net.CgiListener;

import org.json.JSONObject;

import java.util.Map;

/** HttpRequest through the pay SDK's CGI request (com.gardatec.sdk.cgi.PayRequest). */
public class PayRequest implements HttpRequest, CgiListener {

	private final com.gardatec.sdk.cgi.PayRequest request = new com.gardatec.sdk.cgi.PayRequest();
	private volatile NetCallback callback;
	private volatile ResponseCallback responseCallback;

	public PayRequest() {
		request.setListener(this);
	}

	public void setCallback(NetCallback callback) {
		this.callback = callback;
	}

	/** null detaches the screen (it is closing): the reply then reaches nobody. */
	public void setResponseCallback(ResponseCallback callback) {
		this.responseCallback = callback;
	}

	public void request(Context context, String cgiPath, Map params, String tokenId, String comeFrom, String uin,
			boolean needEncrypt, long startTime) {
		request.sendRequestDefaultHandler(context, cgiPath, params, tokenId, comeFrom, uin, needEncrypt, startTime);
	}

	public void send(Context context, String cgiPath, Map params, String tokenId, String comeFrom, String uin,
			boolean needEncrypt, Handler handler, long startTime) {
		request.sendRequest(context, cgiPath, params, tokenId, comeFrom, uin, needEncrypt, handler, startTime);
	}

	public void onSuccess(String url, JSONObject retObj) {
		NetCallback cb = callback;
		if (cb != null) {
			cb.onSuccess(url, retObj);
		}
		ResponseCallback rc = responseCallback;
		if (rc != null) {
			rc.onRequestSuccess(url, retObj);
		}
	}

	public void onFailure(String url, JSONObject errObj) {
		NetCallback cb = callback;
		if (cb != null) {
			cb.onError(url, errObj);
		}
		ResponseCallback rc = responseCallback;
		if (rc != null) {
			rc.onRequestFailure(url, errObj);
		}
	}
}
