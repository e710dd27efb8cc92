/*
 * Worker thread that sends type codes 0 to 19 to ProxyUrlBuilder's static builders. It forwards
 * the result to the inherited request method with the skey fields, the receiver and the owner's
 * callback. trans_seq is read inside each branch rather than up front, so branches that skip it
 * send a sequence of 0. Codes 10 and 19 still build a URL but mark the request invalid, as does
 * any code outside the range, which sends an empty URL.
 */
package com.gardatec.android.qqplugin.hongbao;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

/**
 * 【不要直接调用】 用于拼装红包请求的各种URL的线程类
 */
final class ProxyRequestTask extends CgiRequestThread {
	/**
	 * Used only to pass its callback field into request.
	 */
	private ProxyUrlBuilder owner;
	private final int type;
	private final Context context;
	private final JSONObject params;
	private final String tag;
	private final String flag;
	private final String extra;
	private final ResultReceiver resultReceiver;

	/**
	 * @param owner
	 *            发起请求的ProxyUrlBuilder实例的引用
	 * @param type
	 *            请求的业务
	 * @param params
	 *            发起请求的参数
	 * @param extra
	 *            扩展字段
	 * @param resultReceiver
	 *            结果返回的回调接口
	 */
	ProxyRequestTask(ProxyUrlBuilder owner, int type, Context context,
			JSONObject params, String moduleTag, String flag, String extra,
			ResultReceiver resultReceiver) {
		this.owner = owner;
		this.type = type;
		this.context = context;
		this.params = params;
		this.tag = moduleTag;
		this.flag = flag;
		this.extra = extra;
		this.resultReceiver = resultReceiver;
	}

	@Override
	public final void run() {
		// Stays 0 for codes 10 and 19 and for unknown codes, because only the other branches read
		// trans_seq.
		int transId = 0;
		boolean valid = true;
		String requestUrl;
		StringBuilder requestUrlBuilder = new StringBuilder();
		switch (type) {
		// Codes 0 to 9 and 11 to 18 all follow one pattern: append the builder's output, then take
		// trans_seq from params.
		case 0:
			requestUrlBuilder.append(ProxyUrlBuilder.buildAioListUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 1:
			requestUrlBuilder.append(ProxyUrlBuilder.buildGroupPackUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 2:
			requestUrlBuilder.append(ProxyUrlBuilder.buildGroupChatPackUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 3:
			requestUrlBuilder.append(ProxyUrlBuilder.buildH5PackUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 4:
			requestUrlBuilder.append(ProxyUrlBuilder.buildZhifubaoPackUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 5:
			requestUrlBuilder.append(ProxyUrlBuilder.buildGroupCallbackUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 6:
			requestUrlBuilder.append(ProxyUrlBuilder.buildGroupChatCallbackUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 7:
			requestUrlBuilder.append(ProxyUrlBuilder.buildH5CallbackUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 8:
			requestUrlBuilder.append(ProxyUrlBuilder.buildGroupShareUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 9:
			requestUrlBuilder.append(ProxyUrlBuilder.buildGroupChatShareUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 10:
			// The server-time builder takes no arguments, and valid is cleared even though the URL
			// is filled in.
			requestUrlBuilder.append(ProxyUrlBuilder.buildServerTimeUrl());
			valid = false;
			break;
		case 11:
			requestUrlBuilder
					.append(ProxyUrlBuilder.buildDirectCallbackUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 12:
			requestUrlBuilder
					.append(ProxyUrlBuilder.buildDirectListUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 13:
			requestUrlBuilder
					.append(ProxyUrlBuilder.buildDirectPackUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 14:
			requestUrlBuilder
					.append(ProxyUrlBuilder.buildDirectGrabUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 15:
			requestUrlBuilder
					.append(ProxyUrlBuilder.buildDirectShareUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 16:
			requestUrlBuilder
					.append(ProxyUrlBuilder.buildNaListUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 17:
			requestUrlBuilder
					.append(ProxyUrlBuilder.buildGroupNaListUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 18:
			requestUrlBuilder
					.append(ProxyUrlBuilder.buildLoginSigUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 19:
			requestUrlBuilder
					.append(ProxyUrlBuilder.buildChargeInfoUrl(params));
			valid = false;
			break;
		default:
			valid = false;
			break;
		}
		requestUrl = requestUrlBuilder.toString();

		// params is read here for skey and skey_type, so it must be non-null even for codes 10 and
		// 19, whose builders may not use it.
		request(context, type, valid, transId, requestUrl, tag, flag, extra,
				params.optString("skey"), params.optString("skey_type"),
				resultReceiver, owner.callback,
				ProxyUrlBuilder.class.getName());
	}
}
