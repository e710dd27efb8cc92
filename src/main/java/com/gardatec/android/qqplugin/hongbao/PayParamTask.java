package com.gardatec.android.qqplugin.hongbao;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

/**
 * Builds the pay request text for types 1 to 6 and hands it to request() with the caller's source,
 * caller ID, scheme and receiver.
 */
final class PayParamTask extends CgiRequestThread {
	final private int type;
	final private JSONObject params;
	final private Context context;
	private PayParamBuilder paramBuilder;
		 
	final private ResultReceiver receiver;
	
	final private String sourceId;
	final private String callerId;
	final private String scheme;
	
	PayParamTask(PayParamBuilder paramBuilder, final JSONObject params, final int type, final Context context, 
			final String sourceId, final String callerId, final String scheme, final ResultReceiver receiver) {
		this.paramBuilder = paramBuilder;
		this.params = params;
		this.type = type;
		this.context = context;
		this.receiver=receiver;
		this.sourceId = sourceId;
		this.callerId = callerId;
		this.scheme = scheme;
	}
	
	@Override
	public void run() {
		boolean ret = false;
		StringBuilder paramBuilder = new StringBuilder();
		
		// optInt returns 0 when trans_seq is missing or not numeric, so such requests carry
		// sequence 0.
		final int transSeq=params.optInt("trans_seq");

		switch (type) {
		case 1:
			paramBuilder.append(PayParamBuilder.buildB2cPayParam(context, params));
			ret = true;
			break;
		case 2:
			paramBuilder.append(PayParamBuilder.buildB2bPayParam(context, params));
			ret = true;
			break;
		case 3:
			paramBuilder.append(PayParamBuilder.buildBalancePayParam(context, params));
			ret = true;
			break;
		case 4:
			paramBuilder.append(PayParamBuilder.buildBankCardVerifyCodeParam(context, params));
			ret = true;
			break;
		case 5:
			paramBuilder.append(PayParamBuilder.buildShortRemoteBindParam(context, params));
			ret = true;
			break;
		case 6:
			paramBuilder.append(PayParamBuilder.buildMobilePhoneChargeParam(context, params));
			ret = true;
			break;
		// An unknown type still reaches request(), but with empty text and ret false.
		default:
			break;
		}
		// this.paramBuilder is the PayParamBuilder passed in; the local StringBuilder hides it
		// inside run(), so its callback needs the this prefix.
		request(context, type, ret, transSeq, paramBuilder.toString(), sourceId, callerId, scheme,  params.optString("skey"),
				params.optString("skey_type"), receiver, this.paramBuilder.callback, PayParamBuilder.class.getName());
	}
}
