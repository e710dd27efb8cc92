/*
 * Runs one pay request built by PayRequestBuilder. run() maps request types 1 to 9 to that class's
 * static URL builders. It then passes the URL, the session values stored by the constructor and
 * the owner's listener to the inherited sendRequest.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

/**
 *支付请求线程
 */
final class PayRequestTask extends RequestThread {
	private Context context;
	private PayRequestBuilder owner;
	private int requestType;
	private JSONObject params;
	private String nonce;
	private String account ;
	private String uin;
	private ResultReceiver receiver;


	/**
	 * @param owner 构建者
	 * @param params 请求参数
	 * @param requestType 请求类型
	 * @param context 上下文对象
	 * @param nonce  随机数
	 * @param account 账户信息
	 * @param uin 用户ID
	 * @param receiver 回调接口
	 */
	PayRequestTask(PayRequestBuilder owner, JSONObject params,
			int requestType, Context context, String nonce, String account,
			String uin, ResultReceiver receiver) {
		super();
		this.owner = owner;
		this.params = params;
		this.requestType = requestType;
		this.context = context;
		this.nonce = nonce;
		this.account = account;
		this.uin = uin;
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		String url = "";
		StringBuilder builder = new StringBuilder();
		// Read for every type before the switch, and isReturnSeq is always true below. So even an
		// unknown type reports a sequence, which is 0 when the key is absent.
		int tranSeq = params.optInt("trans_seq");
		switch(requestType){
		case 1:
			url = PayRequestBuilder.buildBankCardBindUrl(context, params);
			builder.append(url);
			break;
		case 2:
			url = PayRequestBuilder.buildVerifyCodeUrl(context, params);
			builder.append(url);
			break;
		case 3:
			url = PayRequestBuilder.buildWapTokenPayUrl(context, params);
			builder.append(url);
			break;
		case 4:
			url = PayRequestBuilder.buildBankCardUrl(context, params);
			builder.append(url);
			break;
		case 5:
			url = PayRequestBuilder.buildTransactionUrl(context, params);
			builder.append(url);
			break;
		case 6:
			url = PayRequestBuilder.buildUserInfoUrl(context, params);
			builder.append(url);
			break;
		case 7:
			url = PayRequestBuilder.buildBindSerialUrl(context, params);
			builder.append(url);
			break;
		case 8:
			url = PayRequestBuilder.buildUinUrl(context, params);
			builder.append(url);
			break;
		case 9:
			url = PayRequestBuilder.buildAdPositionUrl(context, params);
			builder.append(url);
			break;
		// Types outside 1 to 9 leave builder empty, so an empty URL is sent.
		default:
			break;
			
		}
		url = builder.toString();
		// params must be non-null here; a missing skey or skey_type arrives as an empty string.
		sendRequest(context, requestType, true, tranSeq, url, nonce, account, uin, params.optString("skey"),
    			params.optString("skey_type"), receiver, owner.listener,PayRequestBuilder.class.getName());
		
	}

}
