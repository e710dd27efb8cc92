/*
 * Holds the inputs of one PayRequest call. run builds the URL for the given type and passes it to
 * sendRequest together with skey, skey_type, the receiver, the owner's listener and PayRequest's
 * class name.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

final class PayTask extends RequestThread {

	private PayRequest owner;
	private JSONObject params;
	private int type;
	private Context context;
	private String dtFlag;
	private String dependMsg;
	private String source;
	private ResultReceiver receiver;
	
	PayTask(PayRequest owner, JSONObject params, int type, Context context, 
			String dtFlag, String dependMsg, String source, ResultReceiver receiver) {
		this.owner = owner;
		this.params = params;
		this.type = type;
		this.context = context;
		this.dtFlag = dtFlag;
		this.dependMsg = dependMsg;
		this.source = source;
		this.receiver = receiver;
	}
	
	@Override
	public final void run() {
		//接口判断当前标识是GET还是POST
		boolean isPost = true;
		String transRequest = null;
		StringBuilder url = new StringBuilder();
		int transSeq = params.optInt("trans_seq");
		
		// Types 1, 2 and 3 map to buildPayUrl, buildVerifyUrl and buildPasswordUrl and are sent as
		// POST; any other type is sent with isPost false and an empty URL.
		switch(type){
		case 1:
			url.append(PayRequest.buildPayUrl(context, params));
			break;
		case 2:
			
			url.append(PayRequest.buildVerifyUrl(context, params));
			break;
		case 3:
			url.append(PayRequest.buildPasswordUrl(context, params));
			break;
		default:
			isPost = false;
			break;
		}
		transRequest = url.toString();
		sendRequest(context, type, isPost, transSeq, transRequest, dtFlag, dependMsg, source,
				params.optString("skey"), params.optString("skey_type"), receiver, owner.listener, PayRequest.class.getName());
	}
}
