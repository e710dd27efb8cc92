/*
 * Holds the inputs of one TransferUrlBuilder call. run builds the URL for the given type and
 * passes it to sendRequest together with skey, skey_type, the receiver, the owner's listener and
 * TransferUrlBuilder's class name.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

final class ProtocolTask extends RequestThread {

	private TransferUrlBuilder owner;
	private JSONObject params;
	private int type;
	private Context context;
	private String dtFlag;
	private String dependMsg;
	private String source;
	private ResultReceiver receiver;
	
	ProtocolTask(TransferUrlBuilder owner, JSONObject params, int type, Context context, 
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
		// trans_seq reads as 0 when missing and is passed alongside the URL.
		int transSeq = params.optInt("trans_seq");
		
		// Types 1 to 6 each map to one TransferUrlBuilder method and are sent as POST; any other
		// type sends an empty URL with isPost false.
		switch (type) {
		case 1:
			url.append(TransferUrlBuilder.buildTransGenUrl(context, params));
			break;
		case 2:
			url.append(TransferUrlBuilder.buildPayCheckUrl(context, params));
			break;
		case 3:
			url.append(TransferUrlBuilder.buildPayGenUrl(context, params));
			break;
		case 4:
			url.append(TransferUrlBuilder.buildPayApplyUrl(context, params));
			break;
		case 5:
			url.append(TransferUrlBuilder.buildPayCancelUrl(context, params));
			break;
		case 6:
			url.append(TransferUrlBuilder.buildPayMarkUrl(context, params));
			break;
		default:
			isPost = false;
			break;
		}
		
		transRequest = url.toString();
		// skey and skey_type are read from params here, so they become empty strings when absent.
		sendRequest(context, type, isPost, transSeq, transRequest, dtFlag, dependMsg, source,
				params.optString("skey"), params.optString("skey_type"), receiver, owner.listener, TransferUrlBuilder.class.getName());
	}
	
}
