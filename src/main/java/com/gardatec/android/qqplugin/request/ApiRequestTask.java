/*
 * Runs one API request on a worker thread. The constructor stores the request inputs, which run()
 * only reads. run() picks a PayRequestBuilder2 URL builder by request type and decides whether a
 * transaction sequence is reported. It then hands the URL and the session values, with the owner's
 * listener, to the inherited sendRequest.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

/**
 * nonce reaches a builder only for types 1, 2, 3 and 9; every type still passes it to sendRequest.
 */
final class ApiRequestTask extends RequestThread {
	private PayRequestBuilder2 owner;
	private Context context;
	private int requestType;
	private JSONObject params;
	private String nonce;
	private String account ;
	private String uin;
	private ResultReceiver receiver;

	/**
	 * Only stores its arguments and validates none of them, so a null params shows up later,
	 * inside run().
	 */
	ApiRequestTask(PayRequestBuilder2 owner, int requestType,
				   Context context, JSONObject params, String nonce, String account, String uin,
				   ResultReceiver receiver) {
		super();
		this.owner = owner;
		this.requestType = requestType;
		this.context = context;
		this.params = params;
		this.nonce = nonce;
		this.account = account;
		this.uin = uin;
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		String url = "";
		// Cleared for types 19 and 10 and for unlisted types, which also leave tranSeq at 0. Every
		// other listed type reports its own trans_seq.
		boolean isReturnSeq = true;
		StringBuilder builder = new StringBuilder();
		int tranSeq = 0;
		
		switch(requestType){
		case 0:
			url = PayRequestBuilder2.buildBankPayQuery(context, params);
			builder.append(url);
			// optInt yields 0 when trans_seq is absent or not numeric, so a missing sequence is
			// sent as 0.
			tranSeq = params.optInt("trans_seq");
			break;
		case 1:
			url = PayRequestBuilder2.buildBankPayCertQuery(context, params, nonce);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 2:
			url = PayRequestBuilder2.buildCertSignedAuthQuery(context, params, nonce);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 3:
			url = PayRequestBuilder2.buildCertSignedPayQuery(context, params, nonce);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 4:
			url = PayRequestBuilder2.buildCheckBindMobileQuery(context, params);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 5:
			url = PayRequestBuilder2.buildPasswordQuery(context, params);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 6:
			url = PayRequestBuilder2.buildMobileBakPortQuery(context, params);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;			
		case 7:
			url = PayRequestBuilder2.buildMobileVerifyQuery(context, params);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 8:
			url = PayRequestBuilder2.buildResetPwdQuery(context, params);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 12:
			url = PayRequestBuilder2.buildTokenQuery(context, params);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 18:
			url = PayRequestBuilder2.buildCreditCardUpdateQuery(context, params);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 11:
			url = PayRequestBuilder2.buildAuthParamsQuery(context, params);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 19:
			// This builder takes no Context, and no sequence number is reported for this type.
			url = PayRequestBuilder2.buildSkeyQuery(params);
			builder.append(url);
			isReturnSeq = false;
			break;
		case 13:
			url = PayRequestBuilder2.buildCreditCardAddQuery(context, params);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 14:
			url = PayRequestBuilder2.buildTouchIdQuery(context, params);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 15:
			url = PayRequestBuilder2.buildTransQuery(context, params);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 16:
			url = PayRequestBuilder2.buildCreditCardBindQuery(context, params);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 17:
			url = PayRequestBuilder2.buildUinQuery(context, params);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 9:
			url = PayRequestBuilder2.buildPayWithCertQuery(context, params, nonce);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 20:
			url = PayRequestBuilder2.buildUinSkeyTypeQuery(context, params);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 10:
			// The cast throws ClassCastException at run time if buildPrefix returns anything other
			// than a String.
			url = (String) PayRequestBuilder2.buildPrefix();
			builder.append(url);
			isReturnSeq = false;
			break;
		case 21:
			url = PayRequestBuilder2.buildQqAppQuery(context, params);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		case 22:
			url = PayRequestBuilder2.buildBusinessPayQuery(context, params);
			builder.append(url);
			tranSeq = params.optInt("trans_seq");
			break;
		// An unlisted type, such as 23, leaves builder empty, so an empty URL is passed on with
		// isReturnSeq false.
		default:
			isReturnSeq = false;
			break;
		}
		// Each case appended exactly its one URL, so this equals that URL, or "" for the default
		// case.
		url = builder.toString();
		
		// params is read here for every type, so it must be non-null even for type 10, whose URL
		// does not use it. A missing skey or skey_type arrives as an empty string from optString.
		sendRequest(context, requestType, isReturnSeq, tranSeq, url, account, uin, nonce, params.optString("skey")
				, params.optString("skey_type"),
				receiver, owner.listener, PayRequestBuilder2.class.getName());
		
	}

}
