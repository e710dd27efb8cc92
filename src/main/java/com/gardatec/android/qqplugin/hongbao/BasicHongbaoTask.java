/*
 * Runs on its own thread to turn one request type code into a URL from BasicUrlBuilder's static
 * builders. It then hands that URL to the inherited request method, together with trans_seq, the
 * skey fields, the result receiver and the owner's callback. The constructor only stores its
 * arguments, and run does all of the work.
 */
package com.gardatec.android.qqplugin.hongbao;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

/**
 * 用于拼装基本红包请求的各种URL的线程类
 * 
 */
final class BasicHongbaoTask extends CgiRequestThread {
	/**
	 * Read only for its callback field, which is handed on to request.
	 */
	private BasicUrlBuilder owner;
	private final JSONObject params;
	private final int type;
	private final Context context;
	private final String tag;
	private final String flag;
	private final String extra;
	private final ResultReceiver resultReceiver;

	BasicHongbaoTask(BasicUrlBuilder owner, JSONObject params, int type,
			Context context, String tag, String flag, String extra,
			ResultReceiver resultReceiver) {
		this.owner = owner;
		this.params = params;
		this.type = type;
		this.context = context;
		this.tag = tag;
		this.flag = flag;
		this.extra = extra;
		this.resultReceiver = resultReceiver;
	}

	@Override
	public final void run() {
		int transSeq;
		boolean valid = true;
		StringBuilder EncodeStringBuilder = new StringBuilder();
		// optInt gives 0 when trans_seq is absent or not numeric, so request always gets a number.
		transSeq = params.optInt("trans_seq");
		switch (type) {
		case 1:
			EncodeStringBuilder.append(BasicUrlBuilder.buildNaListUrl(context,
					params));
			break;
		case 2:
			EncodeStringBuilder.append(BasicUrlBuilder.buildCallbackUrl(context,
					params));
			break;
		case 3:
			EncodeStringBuilder.append(BasicUrlBuilder
					.buildPackUrl(context, params));
			break;
		case 4:
			EncodeStringBuilder.append(BasicUrlBuilder.buildShareUrl(context,
					params));
			break;
		// Codes other than 1 to 4 leave the URL empty and mark it invalid, but request is still
		// called.
		default:
			valid = false;
			break;
		}

		String EncodeString = EncodeStringBuilder.toString();

		request(context, type, valid, transSeq, EncodeString, tag, flag, extra,
				params.optString("skey"), params.optString("skey_type"),
				resultReceiver, owner.callback, BasicUrlBuilder.class.getName());
	}
}
