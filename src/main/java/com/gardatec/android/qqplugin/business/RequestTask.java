/*
 * Runs one request on a worker thread. It builds the URL for the request type through a
 * UrlBuilder, turns it into a Bundle with ParamBundler keyed by PayDataCodec's codec key, and
 * hands the bundle back to the same builder's handleResponse.
 */
package com.gardatec.android.qqplugin.business;

import android.content.Context;
import android.os.Bundle;

import com.gardatec.android.qqplugin.net.ParamBundler;

import org.json.JSONObject;

/**
 * 封包、拆包操作
 */
class RequestTask extends RequestThread {

	private final  int requestType;
	private final  JSONObject params;
	private final  Context context;
	final UrlBuilder urlBuilder;
	
	RequestTask(UrlBuilder urlBuilder, JSONObject params, int requestType, Context context) {
		super();
		this.urlBuilder = urlBuilder;
		this.params = params;
		this.requestType = requestType;
		this.context = context;
	}


	@Override
	public void run() {
		// Types 1 to 4 map to share, pack, callback and grab. Any other type leaves the URL empty
		// and sets encoded false, so handleResponse skips trans_seq decryption.
		boolean encoded = true;
		StringBuilder sb = new StringBuilder();
		// Read once and passed to handleResponse as the decryption sequence; a missing value reads
		// as 0.
		int trsanseq = params.optInt("trans_seq");
		// 根据类型拼接请求URL
		switch (requestType) {
		case 1:
			sb.append(urlBuilder.buildShareUrl(context, params));
			break;
		case 2:
			sb.append(urlBuilder.buildPackUrl(context, params));
			break;
		case 3:
			sb.append(urlBuilder.buildCallbackUrl(context, params));
			break;
		case 4:
			sb.append(urlBuilder.buildGrabUrl(context, params));
			break;
		default:
			encoded = false;
			break;
		}
		
		bundler = new ParamBundler(PayDataCodec.getCodecKey(context));
		final Bundle bundle = bundler.toBundle(sb.toString());
		urlBuilder.handleResponse(context, requestType, bundle, encoded, trsanseq);
	}
	
}
