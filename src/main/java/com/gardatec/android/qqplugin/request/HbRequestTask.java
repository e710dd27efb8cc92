/*
 * Runs one request built by HbRequestHandler on a pool thread. run maps the request type to a
 * static builder, logs the URL with skey masked and passes it with the stored arguments to
 * sendRequest, along with the handler's listener. An unknown type still reaches sendRequest, with
 * an empty URL and hasValidType false.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.util.DebugLog;

import org.json.JSONObject;

final class HbRequestTask extends RequestThread {
	private HbRequestHandler requestHandler;
	private JSONObject requestJson;
	private int requestType;;
	private Context context;
	/**
	 * uin, listId and authKey are not read while building the URL; they are only forwarded to
	 * sendRequest.
	 */
	private String uin;
	private String listId;
	private String authKey;
	private ResultReceiver resultReceiver;

	HbRequestTask(HbRequestHandler reqHanler, JSONObject reqJson, int reqType,
			Context context, String uin, String listid, String authkey,
			ResultReceiver resultReceiver) {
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
		// optInt gives 0 when trans_seq is missing; the same value is read again inside each
		// builder and passed here to sendRequest.
		int transSeq = requestJson.optInt("trans_seq");
		switch (requestType) {
		// Types 1, 41 and 71 share one builder, and the type itself picks the grab path.
		case 1:
		case 41:
		case 71:
			requestUrl.append(HbRequestHandler.buildGrabUrl(context,
					requestJson, requestType));
			break;

		case 2:
			requestUrl.append(HbRequestHandler.buildSendHbUrl(context,
					requestJson));
			break;

		case 3:
			requestUrl.append(HbRequestHandler.buildCreatePackUrl(context,
					requestJson));
			break;
			
		case 81:
			requestUrl.append(HbRequestHandler.buildGrabQrUrl(context,
					requestJson));
			break;
			
		case 5:
		case 6:
		case 7:
			requestUrl.append(HbRequestHandler.buildHistoryUrl(context,
					requestJson));
			break;
			
		case 8:
			//点赞
			requestUrl.append(HbRequestHandler.buildLikeUrl(context,
					requestJson));
			break;
		case 9:
			// 生成红包
			requestUrl.append(HbRequestHandler.buildZonePackUrl(context,
					requestJson));
			break;
		case 61:
			requestUrl.append(HbRequestHandler.buildPushDataUrl(context,
					requestJson));
			break;
		case 101:
			requestUrl.append(HbRequestHandler.buildQrListUrl(context,
					requestJson));
			break;
		case 91:
			requestUrl.append(HbRequestHandler.buildQrCallbackUrl(context,
					requestJson));
			break;

		case 4:
		{
			requestUrl.append(HbRequestHandler.buildSpDataUrl(context,
					requestJson));
		}
		break;

		case 21:
		case 31:
			requestUrl.append(HbRequestHandler.buildListUrl(context,
					requestJson));
			break;
		case 51:
			requestUrl.append(HbRequestHandler.buildRecordUrl(context,
					requestJson));
			break;
		// Unmatched types leave the URL empty and mark the request invalid, and the send step is
		// still called.
		default:
			hasValidType = false;
			break;
		}
		String reqUrl = requestUrl.toString();
		DebugLog.info(HbRequestHandler.TAG, "请求地址:" + HbRequestHandler.hideSkey(reqUrl));
		
		try {
			// Only exceptions thrown by sendRequest are caught and printed here; an exception from
			// a builder above is not.
			sendRequest(context, requestType, hasValidType, transSeq, reqUrl,
					uin, this.listId, authKey,
					requestJson.optString("skey"),
					requestJson.optString("skey_type"),
					resultReceiver, requestHandler.listener,HbRequestHandler.class.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
