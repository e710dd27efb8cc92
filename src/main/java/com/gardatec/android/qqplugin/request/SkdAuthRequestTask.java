/*
 * Runs one skd request. Type 1 builds the authorization URL and type 2 the credential-check URL.
 * The URL then goes to the inherited sendRequest with the owner's listener and the session values
 * stored by the constructor.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

/**
 *skd授权线程
 */
final class SkdAuthRequestTask extends RequestThread{

	private Context context;
	private SkdAuthRequestBuilder owner;
	private int requestType;
	private JSONObject params;
	private String nonce;
	private String account ;
	private String uin;
	private ResultReceiver receiver;
	
	/**
	 * skd授权请求线程
	 * @param owner 构建者
	 * @param params 请求参数
	 * @param requestType 请求类型
	 * @param context 上下文对象
	 * @param receiver 回调接口
	 */
	SkdAuthRequestTask(SkdAuthRequestBuilder owner, JSONObject params,
			int requestType, Context context,  String nonce, String account,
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
		boolean isReturnSeq = true;
		StringBuilder builder = new StringBuilder();
		int tranSeq = params.optInt("trans_seq");
		
		switch(requestType){
			case 1:
				url = SkdAuthRequestBuilder.buildSkdAuthUrl(context, params);
				builder.append(url);
				break;
			case 2:
				url = SkdAuthRequestBuilder.buildPassVerifyUrl(context, params);
				builder.append(url);
				break;
			// Any other type sends an empty URL with isReturnSeq false, although tranSeq has
			// already been read.
			default:
				isReturnSeq = false;
				break;
		}
		url = builder.toString();
		sendRequest(context, requestType, isReturnSeq, tranSeq, url, nonce, account, uin, params.optString("skey"),
    			params.optString("skey_type"), receiver, owner.listener,SkdAuthRequestBuilder.class.getName());
			
	}

}
