/*
 * Builds the request URLs for the hongbao CGI endpoints, and send starts a NaHongbaoUrlTask thread
 * that chooses among them by type code. The first five builders write a fixed ver/chv/req_text
 * prefix, encrypt a hand-assembled key=value string through PayHelper, and append skey_type,
 * random and skey. The last four list required and optional keys and delegate to buildSignedUrl,
 * which returns null when a required value is missing. Every builder reads trans_seq with optInt,
 * so a missing sequence becomes 0 in both the encryption call and the random parameter.
 */
package com.gardatec.android.qqplugin.hongbao;

import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于拼装红包请求的各种URL并发起请求
 * 
 */
public class HongbaoUrlBuilder extends PayRequest {

	private static final String TAG = HongbaoUrlBuilder.class.getSimpleName();

	@Override
	public final void send(Context context, int type, JSONObject params,
			String moduleTag, String flag, String extra,
			ResultReceiver resultReceiver) {
		// Each call creates and starts a fresh task and overwrites the inherited requestThread
		// reference, so the URL is built on that thread rather than on the caller's.
		requestThread = new NaHongbaoUrlTask(this, params, type, context,
				moduleTag, flag, extra, resultReceiver);

		requestThread.start();
	}

	protected static Object buildNaListUrl(Context context, JSONObject params) {
		StringBuffer urlSb = new StringBuffer();
		urlSb.append("https://api.example/cgi-bin/hongbao/qpay_hb_na_list.cgi?ver=2.0&chv=3&req_text=");

		StringBuffer dataSb = new StringBuffer();
		// The plaintext carries uin, offset, type and year as raw strings, and missing keys give
		// empty values such as "offset=". PayHelper receives the prefix ending in req_text=, and
		// its result becomes that parameter's value.
		dataSb.append("uin" + "=" + params.optString("uin"));
		dataSb.append("&offset" + "=" + params.optString("offset"));
		dataSb.append("&type" + "=" + params.optString("type"));
		dataSb.append("&year" + "=" + params.optString("year"));

		int transId = params.optInt("trans_seq");
		String encodedData = PayHelper.buildEncryptedRequest(context, urlSb.toString(), transId,
				dataSb.toString());
		urlSb.append(encodedData);

		urlSb.append("&skey_type=");
		String skeyType = params.optString("skey_type");
		urlSb.append(skeyType);

		// random is added for every skey_type except the exact string "0", and a missing skey_type
		// gives "" and so also gets it. For example, skey_type "2" with trans_seq 57 gives
		// "&skey_type=2&random=57&skey=...".
		if (!"0".equals(skeyType)) {
			urlSb.append("&random=");
			urlSb.append(transId);
		}
		urlSb.append("&skey=");
		String skey = params.optString("skey");
		urlSb.append(skey);

		return urlSb.toString();
	}

	protected static Object buildCallbackUrl(Context context, JSONObject params) {
		StringBuffer urlSb = new StringBuffer();
		String channel = params.optString("channel");
		// Channels "128" and "256" go to the zone callback endpoint, and every other value,
		// including an empty one, uses the ordinary callback.
		if ("128".equals(channel) || "256".equals(channel)) {
			urlSb.append("https://api.example/cgi-bin/hongbao/qpay_hb_zone_callback.cgi?ver=2.0&chv=3&req_text=");
		} else {
			urlSb.append("https://api.example/cgi-bin/hongbao/qpay_hb_callback.cgi?ver=2.0&chv=3&req_text=");
		}

		String sp_data = params.optString("sp_data");
		StringBuffer dataSb = new StringBuffer();
		dataSb.append("sp_data" + "=" + sp_data);
		dataSb.append("&uin" + "=" + params.optString("uin"));

		int transId = params.optInt("trans_seq");
		String encodedData = PayHelper.buildEncryptedRequest(context, urlSb.toString(), transId,
				dataSb.toString());

		urlSb.append(encodedData);

		urlSb.append("&skey_type=");
		String skeyType = params.optString("skey_type");
		urlSb.append(skeyType);

		if (!"0".equals(skeyType)) {
			urlSb.append("&random=");
			urlSb.append(transId);
		}
		urlSb.append("&skey=");
		String skey = params.optString("skey");
		urlSb.append(skey);

		return urlSb.toString();
	}

	protected static Object buildPackUrl(Context context, JSONObject params) {
		StringBuffer urlSb = new StringBuffer();
		int channelInt = 0;
		String channel = params.optString("channel");
		// An empty or non-numeric channel throws here and is caught, which leaves channelInt at 0
		// and so selects the ordinary pack endpoint.
		try {
			channelInt = Integer.parseInt(channel);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// channel含0x40位时走群发包接口
		if ((channelInt & 0x40) > 0) {
			urlSb.append("https://api.example/cgi-bin/hongbao/qpay_hb_group_pack.cgi?ver=2.0&chv=3&req_text=");
		} else {
			urlSb.append("https://api.example/cgi-bin/hongbao/qpay_hb_pack.cgi?ver=2.0&chv=3&req_text=");
		}

		String totalAmount = params.optString("total_amount");
		String totalNum = params.optString("total_num");
		String busType = params.optString("bus_type");
		String wishing = params.optString("wishing");
		String recvUin = params.optString("recv_uin");
		String recvType = params.optString("recv_type");
		String name = params.optString("name");
		String session_token = params.optString("session_token");
		String name_from_h5_data = params.optString("na_from_h5_data");
		// type is read with optInt, so a missing value is sent as type=0 rather than as an empty
		// string like the other fields.
		int type = params.optInt("type");

		StringBuffer dataSb = new StringBuffer();
		// Only name and wishing are URI-encoded, and every other value goes in as given.
		dataSb.append("name=" + Uri.encode(name));
		dataSb.append("&total_amount" + "=" + totalAmount);
		dataSb.append("&total_num" + "=" + totalNum);
		dataSb.append("&bus_type" + "=" + busType);
		dataSb.append("&type" + "=" + type);
		dataSb.append("&channel" + "=" + channel);
		// The same bit test adds theme_type and group_id, so the group endpoint always gets both,
		// even when they are empty.
		if ((channelInt & 0x40) > 0) {
			String themeType = params.optString("theme_type");
			String groupId = params.optString("group_id");
			dataSb.append("&theme_type" + "=" + themeType);
			dataSb.append("&group_id" + "=" + groupId);
		}
		if (!TextUtils.isEmpty(wishing)) {
			dataSb.append("&wishing" + "=" + Uri.encode(wishing));
		}
		// recv_type is sent only together with a non-empty recv_uin.
		if (!TextUtils.isEmpty(recvUin)) {
			dataSb.append("&recv_uin" + "=" + recvUin);
			dataSb.append("&recv_type" + "=" + recvType);
		}
		if (!TextUtils.isEmpty(session_token)) {
			dataSb.append("&session_token" + "=" + session_token);
		}
		if (!TextUtils.isEmpty(name_from_h5_data)) {
			dataSb.append("&na_from_h5_data" + "=" + name_from_h5_data);
		}

		dataSb.append("&uin" + "=" + params.optString("uin"));
		int transId = params.optInt("trans_seq");
		String encodedData = PayHelper.buildEncryptedRequest(context, urlSb.toString(), transId,
				dataSb.toString());
		urlSb.append(encodedData);

		urlSb.append("&skey_type=");
		String skeyType = params.optString("skey_type");
		urlSb.append(skeyType);

		if (!"0".equals(skeyType)) {
			urlSb.append("&random=");
			urlSb.append(transId);
		}
		urlSb.append("&skey=");
		String skey = params.optString("skey");
		urlSb.append(skey);

		return urlSb.toString();
	}

	protected static Object buildShareUrl(Context context, JSONObject params) {
		StringBuffer urlSb = new StringBuffer();
		StringBuffer dataSb = new StringBuffer();

		urlSb.append("https://api.example/cgi-bin/hongbao/qpay_hb_share.cgi?ver=2.0&chv=3&req_text=");
		// All nine fields are always sent, empty when absent, and only from_memo is URI-encoded.
		dataSb.append("uin" + "=" + params.optString("uin"));
		dataSb.append("&hb_type" + "=" + params.optString("hb_type"));
		dataSb.append("&recv_type" + "=" + params.optString("recv_type"));
		dataSb.append("&appid" + "=" + params.optString("appid"));
		dataSb.append("&recv_uin" + "=" + params.optString("recv_uin"));
		dataSb.append("&listid" + "=" + params.optString("listid"));
		dataSb.append("&send_uin" + "=" + params.optString("send_uin"));
		dataSb.append("&group_id" + "=" + params.optString("group_id"));
		String from_memo = params.optString("from_memo");
		from_memo = Uri.encode(from_memo);
		dataSb.append("&from_memo" + "=" + from_memo);

		int transId = params.optInt("trans_seq");
		String encodedData = PayHelper.buildEncryptedRequest(context, urlSb.toString(), transId,
				dataSb.toString());

		urlSb.append(encodedData);
		urlSb.append("&skey_type=");
		String skeyType = params.optString("skey_type");
		urlSb.append(skeyType);
		if (!"0".equals(skeyType)) {
			urlSb.append("&random=");
			urlSb.append(transId);
		}
		urlSb.append("&skey=");
		String skey = params.optString("skey");
		urlSb.append(skey);

		return urlSb.toString();
	}

	protected static String buildGrabUrl(Context context, JSONObject params,
			boolean mch) {
		StringBuffer result = new StringBuffer();
		StringBuffer dataSb = new StringBuffer();
		// mch selects the merchant grab endpoint and also changes how channel and authkey are
		// added below.
		if (mch) {
			result.append("https://api.example/cgi-bin/hongbao/qpay_hb_na_mch_grap.cgi?ver=2.0&chv=3&req_text=");
		} else {
			result.append("https://api.example/cgi-bin/hongbao/qpay_hb_na_grap.cgi?ver=2.0&chv=3&req_text=");
		}
		String uin = params.optString("uin");
		String listid = params.optString("listid");
		String name = params.optString("name");
		name = Uri.encode(name);
		String answer = params.optString("answer");
		answer = Uri.encode(answer);
		String authKey = params.optString("authkey");
		String groupid = params.optString("groupid");
		String grouptype = params.optString("grouptype");
		String groupuin = params.optString("groupuin");
		String agreement = params.optString("agreement");

		dataSb.append("&uin" + "=" + uin);
		dataSb.append("&listid" + "=" + listid);
		dataSb.append("&name" + "=" + name);
		dataSb.append("&answer" + "=" + answer);
		if (!TextUtils.isEmpty(groupid)) {
			dataSb.append("&groupid" + "=" + groupid);
		}
		if (!TextUtils.isEmpty(grouptype)) {
			dataSb.append("&grouptype" + "=" + grouptype);
		}
		if (!TextUtils.isEmpty(groupuin)) {
			dataSb.append("&groupuin" + "=" + groupuin);
		}

		// Merchant grabs add channel and send authkey only when it is non-empty, whereas ordinary
		// grabs always send authkey, possibly as "authkey=".
		if (mch) {
			String channel = params.optString("channel");
			dataSb.append("&channel" + "=" + channel);

			if (!TextUtils.isEmpty(authKey)) {
				dataSb.append("&authkey" + "=" + authKey);
			}

		} else {
			dataSb.append("&authkey" + "=" + authKey);
		}

		if (!TextUtils.isEmpty(agreement)) {
			dataSb.append("&agreement" + "=" + agreement);
		}

		int transId = params.optInt("trans_seq");
		String encodeResult = PayHelper.buildEncryptedRequest(context, result.toString(), transId,
				dataSb.toString());
		result.append(encodeResult);
		String skeyType = params.optString("skey_type");
		// Here random comes before skey_type, unlike the other direct builders, but the same rule
		// applies: it is added for any skey_type other than "0".
		if (!"0".equals(skeyType)) {
			result.append("&random=");
			result.append(transId);
		}
		result.append("&skey_type=").append(skeyType);
		String skey = params.optString("skey");
		result.append("&skey=").append(skey);
		return result.toString();
	}

	/**
	 * Writes limit "10" into the caller's JSONObject before signing, replacing any limit it held,
	 * and the change stays in params afterwards. Returns null when uin, listid or offset is
	 * missing or empty.
	 */
	static String buildNaDetailUrl(Context context, JSONObject params) {
		String url = "https://api.example/cgi-bin/hongbao/qpay_hb_na_detail.cgi";
		String[] necessaryKeys = { "uin", "listid", "offset" };
		String[] preasskeys = { "limit", "authkey", "grouptype", "groupid" };
		try {
			params.put("limit", "10");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return buildSignedUrl(context, params, url, necessaryKeys, preasskeys);
	}

	static String buildLikeUrl(Context context, JSONObject params) {
		String url = "https://api.example/cgi-bin/hongbao/qpay_hb_na_like.cgi";
		String[] necessaryKeys = { "uin", "listid", "like" };
		return buildSignedUrl(context, params, url, necessaryKeys, null);
	}

	/**
	 * sendlistid wins when both ids are set. A null params makes buildSignedUrl throw
	 * NullPointerException, which the catch here turns into "" rather than null.
	 */
	static String buildRemoveUrl(Context context, JSONObject params) {
		String url = "https://api.example/cgi-bin/hongbao/qpay_hb_remove.cgi";
		String listid = null;
		try {
			if (null != params
					&& !TextUtils.isEmpty(params.optString("sendlistid"))) {
				listid = "sendlistid";
			} else if (null != params
					&& !TextUtils.isEmpty(params.optString("recvlistid"))) {
				listid = "recvlistid";
			}
			String[] necessaryKeys = { "uin", "year", listid };
			return buildSignedUrl(context, params, url, necessaryKeys, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * All seven required keys must be non-empty, while wishing is optional and always sent, as
	 * "wishing=" when it is empty.
	 */
	static String buildZonePackUrl(Context context, JSONObject params) {
		String url = "https://api.example/cgi-bin/hongbao/qpay_hb_zone_pack.cgi";
		String[] necessaryKeys = { "amount", "feedsid", "name", "feeds_name",
				"uin", "feeds_uin", "channel" };
		String[] preasskeys = { "wishing" };
		return buildSignedUrl(context, params, url, necessaryKeys, preasskeys);
	}

	/**
	 * 拼装带加密req_text的请求URL，必填参数缺失时返回null
	 */
	static String buildSignedUrl(final Context context, JSONObject params,
			String url, final String[] necessaryKeys, final String[] paramsKeys) {
		// skey and skey_type must exist and be non-empty according to Utils.isEmpty. A missing key
		// makes getString throw JSONException, which is handled the same way as an empty value, by
		// returning null.
		try {
			String skey = params.getString("skey");
			String skey_type = params.getString("skey_type");
			if (Utils.isEmpty(skey) || Utils.isEmpty(skey_type)) {
				throw new JSONException("error params!");
			}
			StringBuilder sb = new StringBuilder();
			String tmp = null;
			// Required keys are appended in array order as "key=value&", and the first empty value
			// aborts the whole URL.
			for (int i = 0; i < necessaryKeys.length; i++) {
				tmp = params.getString(necessaryKeys[i]);
				if (Utils.isEmpty(tmp)) {
					throw new JSONException("error params!");
				}
				sb.append(necessaryKeys[i] + "=").append(tmp + "&");
			}
			// Optional keys are always written, with an empty value when absent, so every optional
			// name appears in the plaintext.
			if (null != paramsKeys) {
				for (int i = 0; i < paramsKeys.length; i++) {
					tmp = params.optString(paramsKeys[i]);
					sb.append(paramsKeys[i] + "=");
					if (!Utils.isEmpty(tmp)) {
						sb.append(tmp + "&");
					} else {
						sb.append("&");
					}
				}
			}
			// The trailing "&" is dropped before encryption, so "uin=1&listid=2&like=1&" becomes
			// "uin=1&listid=2&like=1". The url passed here has no query part, unlike the direct
			// builders, which pass the prefix up to req_text=.
			String reqText = PayHelper.buildEncryptedRequest(context, url,
					params.optInt("trans_seq"),
					sb.substring(0, sb.length() - 1).toString());
			// The buffer is reused to hold the final URL, and values in it are not URI-encoded.
			sb.setLength(0);
			sb.append(url).append("?ver=").append("2.0").append("&chv=")
					.append("3").append("&req_text=").append(reqText)
					.append("&skey_type=").append(skey_type).append("&skey=")
					.append(skey);
			// random is added only for skey_type "2", and it is placed after skey, which differs
			// from the direct builders' rule.
			if ("2".equals(skey_type)) {
				sb.append("&random=").append(params.optInt("trans_seq"));
			}
			return sb.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
