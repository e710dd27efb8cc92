/*
 * Background task that turns one dispatch call into a URL and hands it to the inherited
 * sendRequest. The constructor only stores its arguments. run picks the PayUrlBuilder method for
 * the operation type, then passes the URL, the stored strings, the skey values and the owner's
 * listener on; the listener is read when run executes.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

final class PayUrlTask extends RequestThread {
	private PayUrlBuilder owner;
	private JSONObject params;
	private int operationType;
	private Context context;
	private String medium;
	private String key;
	private String agree;
	private ResultReceiver websocket;
	
	PayUrlTask(PayUrlBuilder param, JSONObject params,
			int operationType, Context context, String uin, String key, String extra, ResultReceiver receiver) {
		owner = param;
		this.params = params;
		this.operationType = operationType;
		this.context = context;
		medium = uin;
		this.key = key;
		agree = extra;
		websocket = receiver;
	}

	/**
	 * Types 1 to 9 map to the recharge, withdraw, bill list, skey, payee, to-uin, reward, sp and
	 * transaction URLs. Any other type sets flag false and leaves the URL empty, yet sendRequest
	 * is still called with that flag.
	 */
	@Override
	public final void run() {
		boolean flag = true;
		String item = null;
		StringBuilder builder = new StringBuilder();
		int transSeq = params.optInt("trans_seq");

		switch (operationType) {
		case 9:
			builder.append(PayUrlBuilder.buildTransactionUrl(context, params));
			break;
		case 1:
			builder.append(PayUrlBuilder.buildRechargeUrl(context, params));
			break;
		case 2:
			builder.append(PayUrlBuilder.buildWithdrawUrl(context, params));
			break;
		case 3:
			builder.append(PayUrlBuilder.buildBillListUrl(context, params));
			break;
		case 4:
			builder.append(PayUrlBuilder.buildSkeyUrl(params));
			break;
		case 5:
			builder.append(PayUrlBuilder.buildPayeeUrl(context, params));
			break;
		case 6:
			builder.append(PayUrlBuilder.buildToUinUrl(context, params));
			break;
		case 7:
			builder.append(PayUrlBuilder.buildRewardUrl(context, params));
			break;
		case 8:
			builder.append(PayUrlBuilder.buildSpUrl(context, params));
			break;
		default:
			flag = false;
			break;
		}

		item = builder.toString();
		sendRequest(context, operationType, flag, transSeq, item, medium, key, agree,
				params.optString("skey"), params.optString("skey_type"), websocket,
				owner.listener, PayUrlBuilder.class.getName());
	}
}
