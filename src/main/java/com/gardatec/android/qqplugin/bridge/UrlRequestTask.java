/*
 * Builds one request through PayRequestBuilder, choosing the builder by requestType 1 to 8. It
 * sends the request with a RequestSender using RequestSigner's header, then passes the Bundle
 * reply to the builder's execute. The call to execute always sets callback to true and passes the
 * trans_seq read from the parameters.
 */
package com.gardatec.android.qqplugin.bridge;

import android.content.Context;
import android.os.Bundle;

import com.gardatec.android.qqplugin.net.RequestSender;

import org.json.JSONObject;

/**
 * 线程处理类
 *
 */
class UrlRequestTask extends BridgeWorker {
	private final int requestType;
	private final JSONObject params;
	private final Context context;

	final PayRequestBuilder owner;

	UrlRequestTask(PayRequestBuilder builder, JSONObject params, int requestType, Context context) {
		this.owner = builder;
		this.params = params;
		this.requestType = requestType;
		this.context = context;
	}

	@Override
	public void run() {
		StringBuilder buf = new StringBuilder();
		// trans_seq is read for every type, so seq is 0 when it is missing. An unmatched type
		// leaves buf empty, and that empty request is still sent.
		int seq = params.optInt("trans_seq");
		switch (requestType) {
		case 1:
			buf.append(owner.buildAuthenUrl(context, params));
			break;
		case 2:
			buf.append(owner.buildVerifyUrl(context, params));
			break;
		case 3:
			buf.append(owner.buildRegbindUrl(context, params));
			break;
		case 4:
			buf.append(owner.buildItgAuthenUrl(context, params));
			break;
		case 5:
			buf.append(owner.buildItgVerifyUrl(context, params));
			break;
		case 6:
                        buf.append(owner.buildMyunUrl(context, params));
                        break;
		case 7:
                        buf.append(owner.buildDelbindUrl(context, params));
                        break;
		case 8:
			buf.append(owner.buildMidasUrl(context, params));
                        break;
		
		default:
			break;
		}
		
		String request = buf.toString();
		String urlHeader = RequestSigner.getUrlHeader(this.context);
		this.task = new RequestSender(urlHeader);

		Bundle result = task.send(request);
		// Unlike BankRequestTask, this class never clears the callback flag, so execute is asked
		// to call back for every type, including unmatched ones.
		this.owner.execute(this.context, this.requestType, result, true, seq);
	}
}
