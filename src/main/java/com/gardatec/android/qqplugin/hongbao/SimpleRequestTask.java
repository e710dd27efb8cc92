/*
 * Worker thread that builds a URL through SimpleUrlBuilder for type 2 or 3. It passes that URL,
 * trans_seq, the skey fields, the receiver and the owner's callback to the inherited request
 * method.
 */
package com.gardatec.android.qqplugin.hongbao;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

/**
 * 用于拼装简单业务流程的各种URL的线程类
 */
final class SimpleRequestTask extends CgiRequestThread {
	/**
	 * Read only for its callback field, which is handed to request.
	 */
	private SimpleUrlBuilder owner;
	private final int type;
	private final Context context;
	private final JSONObject params;
	private final String tag;
	private final String flag;
	private final String extra;
	private final ResultReceiver resultReceiver;

	/**
	 * @param owner          发起请求的SimpleUrlBuilder实例的引用
	 * @param type 请求的业务
	 * @param params         发起请求的参数
	 * @param extra          扩展字段
	 * @param resultReceiver 结果返回的回调接口
	 */
	SimpleRequestTask(SimpleUrlBuilder owner, int type, Context context,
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
		boolean valid = true;
		// Only the two known codes read trans_seq, so any other code keeps 0 and an empty URL with
		// valid false.
		int transId = 0;
		String requestUrl;
		StringBuilder requestUrlBuilder = new StringBuilder();
		switch (type) {
		case 2:
			requestUrlBuilder.append(SimpleUrlBuilder.buildLikeUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		case 3:
			requestUrlBuilder.append(SimpleUrlBuilder.buildRemoveUrl(context, params));
			transId = params.optInt("trans_seq");
			break;
		default:
			valid = false;
			break;
		}
		requestUrl = requestUrlBuilder.toString();

		// params is read again for skey and skey_type, so it must be non-null even for unknown
		// codes.
		request(context, type, valid, transId, requestUrl, tag, flag, extra,
				params.optString("skey"), params.optString("skey_type"),
				resultReceiver, owner.callback,
				SimpleUrlBuilder.class.getName());
	}
}
