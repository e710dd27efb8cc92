/*
 * Runs one certificate request on its own thread: it picks the URL builder on the owning
 * CertRequestBuilder by request code and passes the URL, with session values and skey fields, to
 * sendRequest.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

class CertRequestThread extends PayRequestTask {
	final CertRequestBuilder owner;
	final JSONObject params;
	final int type;
	final Context context;
	final String sessionId;
	final String token;
	final String sign;
	final ResultReceiver receiver;

	/**
	 * Arguments are stored in the order received: appid goes into sessionId, sessionid into token
	 * and caller into sign, and run passes them to sendRequest in that order.
	 */
	CertRequestThread(CertRequestBuilder requestBuilder, JSONObject params, int requset_code, Context context, String appid, String sessionid, String caller, ResultReceiver reknown) {
		super();
		owner = requestBuilder;
		this.params = params;
		type = requset_code;
		this.context = context;
		this.sessionId = appid;
		this.token = sessionid;
		this.sign = caller;
		this.receiver = reknown;
	}

	@Override
	public void run () {
		boolean isSucess = true;
		StringBuilder builder = new StringBuilder();
		int transSeq = params.optInt("trans_seq");
		// Codes 1 to 3 map to apply, confirm and quiet confirm; codes 4 and 5 both activate, and
		// the code itself chooses normal or quiet.
		switch (type) {
			case 1:
				builder.append(owner.buildApplyUrl(context, params));
				break;
			case 2:
				builder.append(owner.buildConfirmUrl(context, params));
				break;
			case 3:
				builder.append(owner.buildConfirmQuietUrl(context, params));
				break;
			case 4:
				builder.append(owner.buildActivateUrl(context, params, type));
				break;
			case 5:
				builder.append(owner.buildActivateUrl(context, params, type));
				break;
			default:
				// An unknown code leaves the URL empty, but sendRequest is still called with
				// isSucess false so the receiver gets a reply.
				isSucess = false;
		}
		String url = builder.toString();
		// skey and skey_type are read from params again here, the same values the builders placed
		// in the URL.
		sendRequest(context, type, null, isSucess, transSeq, url, sessionId, token, sign, params.optString("skey"), params.optString("skey_type"), receiver, owner.callback, CertRequestBuilder.class.getName());
	}
}
