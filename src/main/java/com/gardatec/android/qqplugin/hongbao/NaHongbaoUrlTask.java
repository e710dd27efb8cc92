/*
 * Worker thread started by HongbaoUrlBuilder.send that maps a type code to one of that class's
 * static URL builders. It forwards the URL, trans_seq, the skey fields, the receiver and the
 * owner's callback to the inherited request method. Several codes share one builder and differ
 * only in the code passed on to request.
 */
package com.gardatec.android.qqplugin.hongbao;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

/**
 * 【不要直接调用】 用于拼装红包请求的各种URL的线程类
 */
final class NaHongbaoUrlTask extends CgiRequestThread {
	/**
	 * Read only for its callback field when request is called.
	 */
	private HongbaoUrlBuilder owner;
	private final JSONObject params;
	private final int type;
	private final Context context;
	private final String tag;
	private final String flag;
	private final String extra;
	private final ResultReceiver resultReceiver;

	NaHongbaoUrlTask(HongbaoUrlBuilder owner, JSONObject params, int type,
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
		transSeq = params.optInt("trans_seq");
		switch (type) {
		case 1:
			// Codes 1 and 41 both use buildGrabUrl, and the flag picks the ordinary (false) or the
			// merchant (true) endpoint.
			EncodeStringBuilder.append(HongbaoUrlBuilder.buildGrabUrl(context,
					params, false));
			break;
		case 2:
			EncodeStringBuilder.append(HongbaoUrlBuilder.buildShareUrl(context,
					params));
			break;
		case 3:
			EncodeStringBuilder.append(HongbaoUrlBuilder.buildPackUrl(context,
					params));
			break;
		case 4:
			EncodeStringBuilder.append(HongbaoUrlBuilder.buildCallbackUrl(
					context, params));
			break;

		// Codes 5, 6 and 7 build the same list URL, but request still receives the distinct code.
		case 5:
		case 6:
		case 7:
			EncodeStringBuilder.append(HongbaoUrlBuilder.buildNaListUrl(context,
					params));
			break;
		case 8:
			EncodeStringBuilder.append(HongbaoUrlBuilder.buildLikeUrl(context,
					params));
			break;
			
		case 9:
			EncodeStringBuilder.append(HongbaoUrlBuilder.buildZonePackUrl(context,
					params));
			break;

		// Codes 21 and 31 share the detail builder, which also writes limit into params.
		case 21:
		case 31:
			EncodeStringBuilder.append(HongbaoUrlBuilder.buildNaDetailUrl(
					context, params));
			break;
		case 41:
			EncodeStringBuilder.append(HongbaoUrlBuilder.buildGrabUrl(context,
					params, true));
			break;
		case 51:
			EncodeStringBuilder.append(HongbaoUrlBuilder.buildRemoveUrl(context,
					params));
			break;
		// Unlisted codes send an empty URL marked invalid.
		default:
			valid = false;
			break;
		}

		String EncodeString = EncodeStringBuilder.toString();

		// Unlike the other tasks here, request is wrapped in a catch, so an exception from it is
		// printed and run returns normally.
		try {
			request(context, type, valid, transSeq, EncodeString, tag, flag,
					extra, params.optString("skey"),
					params.optString("skey_type"), resultReceiver, owner.callback,
					HongbaoUrlBuilder.class.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
