package com.gardatec.android.qqplugin.hongbao;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

/**
 * Builds query request text for types 1 to 3 (SMS, Wx code, favour activity sn) and passes it to
 * request() with this builder's callback.
 */
final class QueryParamTask extends CgiRequestThread {
	final private int type;
	final private JSONObject params;
	final private Context context;
	private QueryParamBuilder paramBuilder;
		 
	final private ResultReceiver receiver;
	
	final private String sourceId;
	final private String callerId;
	final private String scheme;
	
	QueryParamTask(QueryParamBuilder paramBuilder, final JSONObject params, final int type, final Context context, 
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
		
		// optInt returns 0 when trans_seq is missing or not numeric.
		final int transSeq=params.optInt("trans_seq");

		switch (type) {
		case 1:
			paramBuilder.append(QueryParamBuilder.buildQuerySmsParam(context, params));
			ret = true;
			break;
		case 2:
			paramBuilder.append(QueryParamBuilder.buildQueryWxCodeParam(context, params));
			ret = true;
			break;
		case 3:
			paramBuilder.append(QueryParamBuilder.buildFavourActivityQuerySnParam(context, params));
			ret = true;
			break;
		// Any other type still calls request(), with empty text and ret false.
		default:
			break;
		}
		request(context, type, ret, transSeq, paramBuilder.toString(), sourceId, callerId, scheme,  params.optString("skey"),
				params.optString("skey_type"), receiver, this.paramBuilder.callback, QueryParamBuilder.class.getName());
	}
}
