package com.gardatec.android.qqplugin.hongbao;

import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

/**
 * Builds the bank query and related CGI URLs for types 1 to 4, 18 and 19, then appends the session
 * and common parameters before calling request().
 */
final class BankQueryUrlTask extends CgiRequestThread {
	final private int type;
	final private JSONObject params;
	final private Context context;
	private ApiHostProvider urlBuilder;

	private final ResultReceiver receiver;
	
	final private String sourceId;
	final private String callerId;
	final private String scheme;

	BankQueryUrlTask(ApiHostProvider urlBuilder,
			final int type, final JSONObject params,
			final Context context,
			final String sourceId, final String callerId, final String scheme, final ResultReceiver receiver) {
		this.urlBuilder = urlBuilder;
		this.type = type;
		this.params = params;
		this.context = context;
		this.sourceId = sourceId;
		this.callerId = callerId;
		this.scheme = scheme;
		this.receiver=receiver;
	}

	@Override
	public void run() {
		boolean ret = false;
		StringBuilder paramBuilder = new StringBuilder();
		StringBuffer text = new StringBuffer();

		// Stays 0 for types 1 to 3 and unknown types, which never read trans_seq.
		int transSeq=0;
		switch (type) {
		// Types 1 to 3 build a URL but leave ret false; only types 4, 18 and 19 set it true.
		case 1: {
			text.append(ApiHostProvider.getHost(0,2)).append(
					"/cgi-bin/clientv1.0/wal_bank_query.cgi?ver=2.0&chv=3&"
							+ "query_type=ALL&card_type=ALL&unbind_flag=1")
					.append("&token_id=")
					.append(params.optString("token_id"));
			paramBuilder.append(text.toString());
			break;
		}
		case 2: {
			text.append(ApiHostProvider.getHost(0,2)).append(
					 "/cgi-bin/clientv1.0/wal_bank_query.cgi?ver=2.0&chv=3&pay_type=YDT|FASTPAY&");

			if (!Utils.isEmpty(params
					.optString("query_type"))) {
				text.append("&query_type=").append(params
						.optString("query_type"));
			} else {
				// Without a query_type the query defaults to PAY.
				text.append("query_type=PAY");
			}
			//User token id
			text.append("&token_id=").append(params.optString("token_id"));
			
			text.append("&bargainor_id=").append(params.optString("bargainor_id"));

			String promotionID = params.optString("promotion_id");
			if (!TextUtils.isEmpty(promotionID)) {
				text.append("&promotion_id=")
						.append(promotionID);
			}

			// Only an explicit "0" clears unbind_flag; a missing or any other value sends 1.
			if ("0".equals(params
					.optString("unbind_flag"))) {
				text.append("&unbind_flag=0");
			} else {
				text.append("&unbind_flag=1");
			}
			
			//User info
			text.append("&user_info=").append(
							 params.optString("user_info"));

			paramBuilder.append(text.toString());
			break;
		}
		case 3: {
			text.append(ApiHostProvider.getHost(0,2)).append(
					"/cgi-bin/clientv1.0/timeseed?ver=2.0&chv=3");
			paramBuilder.append(text);
			break;
		}
		
		case 4: {
			transSeq=params.optInt("trans_seq");
			String authCode = params.optString("auth_code");
			paramBuilder.append("https://pay.example/cgi-bin/qr_code/qr_code_verify.cgi?ver=2.0&chv=3&req_text=");
			StringBuffer sb = new StringBuffer();
			// The auth code is URI-encoded before it is wrapped into req_text.
			sb.append("auth_code=" + Uri.encode(authCode));
			paramBuilder.append(RequestSender.buildReqText(context, params.optInt("trans_seq"), sb.toString()));// ReqText
			paramBuilder.append("&uin="+params.optString("uin"));
			paramBuilder.append("&skey_type=");
			paramBuilder.append(params.optString("skey_type"));
			ret=true;
			break;
		}
		
		case 18:{
			
			transSeq=params.optInt("trans_seq");
			
			paramBuilder.append(ApiHostProvider.getHost(0,2))
					.append("/cgi-bin/dorrario_misc/qpay_unified_config.cgi?ver=2.0&chv=3&req_text=");
			text.append("skey=").append(params.optString("skey")).append("&skey_type=").append(params.optString("skey_type"))
			.append("&uin=").append(params.optString("uin"));

			paramBuilder.append(RequestSender.buildReqText(context, transSeq,
					text.toString()));
			ret=true;
			break;
		}
		
		case 19:{
			
			transSeq=params.optInt("trans_seq");
			
			paramBuilder.append(ApiHostProvider.getHost(0,2)).append(
					 "/cgi-bin/clientv1.0/qpay_ad_pull.cgi?ver=2.0&chv=3&req_text=");
			String skeyType=params.optString("skey_type");
			
			
			text.append("skey=").append(params.optString("skey"))
			.append("&skey_type=").append(skeyType)
			.append("&uin=").append(params.optString("uin"))
			.append("&bargainor_id=").append(params.optString("bargainor_id"))
			.append("&transaction_id=").append(params.optString("transaction_id"))
			
			;

			paramBuilder.append(RequestSender.buildReqText(context, transSeq,
					text.toString()));
			// The random field, holding trans_seq, is added only when skey_type is something other
			// than "0".
			if(!"0".equals(skeyType)){
				paramBuilder.append("&random=").append(params.optInt("trans_seq"));
			}
			ret=true;
			break;
		}
		
		default:
			break;
		}
		// Every type gets skey, skey_type and the common parameters after its own part. For an
		// unknown type the URL is only this suffix.
		paramBuilder.append("&skey=");
		if(params != null) {
			paramBuilder.append(params.optString("skey")).append("&skey_type=").append(params.optString("skey_type"))
			.append("&").append(RequestSender.getCommonParams(context));
			
			request(context, type, ret, transSeq,
					paramBuilder.toString(), sourceId, callerId, scheme,  params.optString("skey"),
					params.optString("skey_type"), receiver, this.urlBuilder.callback, ApiHostProvider.class.getName());
		}
		
	}
}
