/*
 * Runs one fingerprint-payment request built by FingerPayRequest on a pool thread, in the same way
 * as HbRequestTask. run maps request types 1 to 4 to the pre-open, open, close and check URL
 * builders and hands the URL to sendRequest along with the handler's listener. These type numbers
 * are local to this task and do not match HbRequestTask's.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

final class PackRequestTask extends RequestThread {
	private FingerPayRequest requestHandler;
	private JSONObject requestJson;
	private int requestType;;
	private Context context;
	private String uin;
	private String listId;
	private String authKey;
	private ResultReceiver resultReceiver;

	PackRequestTask(FingerPayRequest reqHanler, JSONObject reqJson,
			int reqType, Context context, String uin, String listid,
			String authkey, ResultReceiver resultReceiver) {
		requestHandler = reqHanler;
		requestJson = reqJson;
		requestType = reqType;
		this.context = context;
		this.uin = uin;
		listId = listid;
		authKey = authkey;
		this.resultReceiver = resultReceiver;
	}

	@Override
	public final void run() {
		boolean hasValidType = true;
		StringBuilder requestUrl = new StringBuilder();
		int transSeq = requestJson.optInt("trans_seq");
		switch (requestType) {
		case 1:
			requestUrl.append(FingerPayRequest.makeFingerPayPreOpenUrl(
					context, requestJson));
			break;
		case 2:
			requestUrl.append(FingerPayRequest.makeFingerPayOpenUrl(context,
					requestJson));
			break;
		case 3:
			requestUrl.append(FingerPayRequest.makeFingerPayCloseUrl(context,
					requestJson));
			break;
		case 4:
			requestUrl.append(FingerPayRequest.makeFingerPayCheckUrl(context,
					requestJson));
			break;
		// Any other type is sent with an empty URL and hasValidType false.
		default:
			hasValidType = false;
			break;
		}
		
		// Unlike HbRequestTask, there is no try/catch here, so an exception from sendRequest
		// propagates out of run.
		sendRequest(context, requestType, hasValidType, transSeq, requestUrl.toString(),
				uin, listId, authKey,
				requestJson.optString("skey"),
				requestJson.optString("skey_type"),
				resultReceiver, requestHandler.listener,FingerPayRequest.class.getName());
	}
}
