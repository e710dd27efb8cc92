/*
 * Builds encrypted request URLs for the hongbao endpoints and runs each request on a pool thread.
 * dispatch wraps the request JSON in an HbRequestTask, which picks one of the static builders by
 * request type and sends the URL it returns. There are two URL styles. buildSignedUrl takes lists
 * of required and optional keys and produces "url?ver=2.0&chv=3&req_text=...". The hand-written
 * builders append the output of PayHelper.buildEncryptedRequest straight after a fixed path. Every
 * builder encrypts its parameters with trans_seq and then appends skey_type and skey in plain
 * text, plus random when skey_type calls for it.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.pay.ChannelChecker;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取详情/拆红包/分享/发包相关
 */
public class HbRequestHandler extends BaseRequest {

	/**
	 * Log tag, also used by HbRequestTask when it logs the final URL.
	 */
	protected static final String TAG = HbRequestHandler.class.getSimpleName();

	/**
	 * uin, listid and like must all be present and non-empty, otherwise buildSignedUrl returns
	 * null; there are no optional keys.
	 */
	static String buildLikeUrl(Context context, JSONObject requestJson) {
		String[] reqKeys = new String[] { "uin", "listid", "like" };
		return buildSignedUrl(context, requestJson,
				ApiConstants.hongbaoLikeUrl, reqKeys, null);
	}

	/**
	 * The JSON is logged only after hideSkey has blanked the skey value.
	 */
	static String buildZonePackUrl(Context context, JSONObject requestJson) {
		DebugLog.error("CFT",
				"when making pack hb bl, request json data is "
						+ hideSkey(requestJson.toString()));
		String[] requiredEncValues = null;
		// opt returns the raw value, so only a String "512" selects this branch; a numeric 512 in
		// the JSON falls to the feeds key set.
		if ("512".equals(requestJson.opt("channel"))) {
			requiredEncValues = new String[] { "amount", "feedsid", "name",
					"total_num", "uin", "bus_type", "channel" };
		}
		else {
			requiredEncValues = new String[] { "amount", "feedsid", "name",
					"feeds_name", "uin", "feeds_uin", "channel" };
		}
		// An empty or missing wishing is still sent, as "wishing=".
		String[] encOptionalValues = new String[] { "wishing" };
		return buildSignedUrl(context, requestJson,
				ApiConstants.hongbaoZonePackUrl, requiredEncValues,
				encOptionalValues);
	}

	/**
	 * push_data and uin are required; app_info is always sent, empty if absent.
	 */
	static String buildPushDataUrl(Context context, JSONObject requestJson) {
		String[] required = new String[] { "push_data", "uin" };
		String[] optional = new String[] { "app_info" };
		return buildSignedUrl(context, requestJson,
				ApiConstants.hongbaoPackConfirmUrl, required, optional);
	}

	static String buildQrCallbackUrl(Context context, JSONObject requestJson) {
		String[] required = new String[] { "sp_data", "uin" };
		String[] optional = new String[] { "app_info" };
		return buildSignedUrl(context, requestJson,
				ApiConstants.hongbaoQrCallbackPath, required, optional);
	}

	/**
	 * Only uin and guid are required; the QR token and certificate fields are sent empty when
	 * missing.
	 */
	static String buildQrListUrl(Context context, JSONObject requestJson) {
		String[] required = new String[] { "uin", "guid" };
		String[] optional = new String[] { "app_info", "qr_token",
				"qr_cert_cn", "qr_cert_sign", "curr_ts" };
		return buildSignedUrl(context, requestJson,
				ApiConstants.hongbaoQrListPath, required, optional);
	}

	@Override
	public final void dispatch(Context context, int reqType,
			JSONObject callbackQQ, String callback, String h5SuccessUrl,
			String h5FailUrl, ResultReceiver resultReceiver) {
		// The callback, success-URL and fail-URL strings are passed by position into the task's
		// uin, listid and authkey slots, which HbRequestTask hands on unchanged to sendRequest.
		task = new HbRequestTask(this, callbackQQ, reqType, context, callback,
				h5SuccessUrl, h5FailUrl, resultReceiver);
		TaskPool.getInstance().execute(task);
	}

	/**
	 * Used for request types 5, 6 and 7. Every parameter is read with optString, so a missing key
	 * is sent with an empty value rather than failing.
	 */
	protected static Object buildHistoryUrl(Context context,
			JSONObject requestJson) {
		StringBuffer requestUrl = new StringBuffer();
		requestUrl.append(ApiConstants.hongbaoListPath);
		StringBuffer paramBuf = new StringBuffer();
		paramBuf.append("uin="
				+ requestJson.optString("uin"));
		paramBuf.append("&offset="
				+ requestJson.optString("offset"));
		paramBuf.append("&type="
				+ requestJson.optString("type"));
		paramBuf.append("&year="
				+ requestJson.optString("year"));
		int transSeq = requestJson.optInt("trans_seq");
		// The path so far is passed to the encryption helper, and its result is appended right
		// after the path with no separator added here.
		requestUrl.append(PayHelper.buildEncryptedRequest(context, requestUrl
				.toString(), transSeq, paramBuf.toString()));
		requestUrl.append("&skey_type=");
		String skeyType = requestJson.optString("skey_type");
		requestUrl.append(skeyType);
		// Any skey_type other than exactly "0", including an empty one, adds random equal to
		// trans_seq; for example, skey_type "2" with trans_seq 17 gives
		// "&skey_type=2&random=17&skey=...".
		if (!"0".equals(skeyType)) {
			requestUrl.append("&random=");
			requestUrl.append(transSeq);
		}
		String skey = requestJson.optString("skey");
		requestUrl.append("&skey=" + skey);
		return requestUrl.toString();
	}

	protected static Object buildSpDataUrl(Context context,
			JSONObject requestJson) {
		StringBuffer requestUrl = new StringBuffer();
		String channel = requestJson.optString("channel");
		// Channels 128 and 256 share the zone callback path, 512 uses the visitor callback path,
		// and any other value, including empty, uses the pay confirm path.
		if ("128".equals(channel) ||
				"256".equals(channel)) {
			requestUrl.append(ApiConstants.hongbaoZoneCallbackPath);			
		}
		else if("512".equals(channel)) {
			requestUrl.append(ApiConstants.hongbaoZoneVisitorCallbackPath);
		}
		else {
			requestUrl.append(ApiConstants.hongbaoPayConfirmPath);
		}

		String spData = requestJson.optString("sp_data");
		StringBuffer paramBuf = new StringBuffer();
		paramBuf.append("sp_data=" + spData);
		paramBuf.append("&uin="
				+ requestJson.optString("uin"));
		int transSeq = requestJson.optInt("trans_seq");
		requestUrl.append(PayHelper.buildEncryptedRequest(context, requestUrl
				.toString(), transSeq, paramBuf.toString()));
		requestUrl.append("&skey_type=");
		String skeyType = requestJson.optString("skey_type");
		requestUrl.append(skeyType);
		if (!"0".equals(skeyType)) {
			requestUrl.append("&random=");
			requestUrl.append(transSeq);
		}
		String skey = requestJson.optString("skey");
		requestUrl.append("&skey=" + skey);
		return requestUrl.toString();
	}

	protected static Object buildCreatePackUrl(Context context,
			JSONObject requestJson) {
		StringBuffer requestUrl = new StringBuffer();
		int channelVal = 0;
		String channelStr = requestJson.optString("channel");

		// A missing or non-numeric channel leaves channelVal at 0, which selects the non-group
		// path, while the raw string is still sent as channel.
		try {
			channelVal = Integer.parseInt(channelStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Bit 0x40 marks a group pack: channel "64" or "65" takes the group path, and "128" (0x80
		// & 0x40 = 0) does not.
		if ((channelVal & 0x40) > 0) {
			requestUrl.append(ApiConstants.hongbaoGroupPackPath);
		} else {
			requestUrl.append(ApiConstants.hongbaoPackPath);
		}
		String totalAmount = requestJson.optString("total_amount");
		String totalNum = requestJson.optString("total_num");
		String busType = requestJson.optString("bus_type");
		String wishStr = requestJson.optString("wishing");
		String recv_uinStr = requestJson.optString("recv_uin");
		String recv_typeStr = requestJson.optString("recv_type");
		String name = requestJson.optString("name");
		String session_token = requestJson
				.optString("session_token");
		String na_from_h5_data = requestJson
				.optString("na_from_h5_data");
		String grab_uin_list = requestJson
				.optString("grab_uin_list");
		int type = requestJson.optInt("type");

		StringBuffer strBuf = new StringBuffer();
		// Only name and wishing are Uri-encoded; every other value is appended as read.
		strBuf.append("name=" + Uri.encode(name));
		strBuf.append("&total_amount=" + totalAmount);
		strBuf.append("&total_num=" + totalNum);
		strBuf.append("&bus_type=" + busType);
		strBuf.append("&type=" + type);
		strBuf.append("&channel=" + channelStr);

		// theme_type and group_id are sent only for group packs, even when they are empty.
		if ((channelVal & 0x40) > 0) {
			String theme_type = requestJson
					.optString("theme_type");
			String group_id = requestJson.optString("group_id");

			strBuf.append("&theme_type="
					+ theme_type);
			strBuf.append("&group_id=" + group_id);
		}
		if (!TextUtils.isEmpty(wishStr)) {
			strBuf.append("&wishing="
					+ Uri.encode(wishStr));
		}
		// recv_type is sent only together with a non-empty recv_uin.
		if (!TextUtils.isEmpty(recv_uinStr)) {
			strBuf.append("&recv_uin=" + recv_uinStr);
			strBuf.append("&recv_type="
					+ recv_typeStr);
		}
		if (!TextUtils.isEmpty(session_token)) {
			strBuf.append("&session_token="
					+ session_token);
		}
		if (!TextUtils.isEmpty(na_from_h5_data)) {
			strBuf.append("&na_from_h5_data="
					+ na_from_h5_data);
		}
		if (!TextUtils.isEmpty(grab_uin_list)) {
			strBuf.append("&grab_uin_list="
					+ grab_uin_list);
		}
		String feedsid = requestJson.optString("feedsid");
		if (!TextUtils.isEmpty(feedsid)) {
			strBuf.append("&feedsid=" + feedsid);
		}
		String poi = requestJson.optString("poi");
		if (!TextUtils.isEmpty(poi)) {
			strBuf.append("&poi=" + poi);
		}
		// uin is always the last parameter before encryption.
		strBuf
				.append("&uin="
						+ requestJson.optString("uin"));

		DebugLog.info(TAG, "请求地址,加密前:" + strBuf.toString());
		int transSeq = requestJson.optInt("trans_seq");
		requestUrl.append(PayHelper.buildEncryptedRequest(context, requestUrl
				.toString(), transSeq, strBuf.toString()));
		requestUrl.append("&skey_type=");
		String skeyType = requestJson.optString("skey_type");
		requestUrl.append(skeyType);
		if (!"0".equals(skeyType)) {
			requestUrl.append("&random=");
			requestUrl.append(transSeq);
		}
		String skey = requestJson.optString("skey");
		requestUrl.append("&skey=" + skey);
		return requestUrl.toString();
	}

	protected static Object buildSendHbUrl(Context context,
			JSONObject requestJson) {
		StringBuffer requestUrl = new StringBuffer();
		StringBuffer paramBuf = new StringBuffer();
		requestUrl.append(ApiConstants.hongbaoSharePath);
		paramBuf.append("uin="
				+ requestJson.optString("uin"));
		String hbType = requestJson.optString("hb_type");
		String recvType = requestJson
				.optString("recv_type");
		String appId = requestJson.optString("appid");
		String recvUin = requestJson.optString("recv_uin");
		String listId = requestJson.optString("listid");
		String sendUin = requestJson.optString("send_uin");
		String groupId = requestJson.optString("group_id");
		// from_memo is Uri-encoded and always sent, even when empty; grab_uin_list and channel are
		// sent only when non-empty.
		String fromMemo = Uri.encode(requestJson.optString("from_memo"));
		String grabuinList = requestJson
				.optString("grab_uin_list");
		String channel = requestJson.optString("channel");

		paramBuf.append("&hb_type=" + hbType);
		paramBuf.append("&recv_type=" + recvType);
		paramBuf.append("&appid=" + appId);
		paramBuf.append("&recv_uin=" + recvUin);
		paramBuf.append("&listid=" + listId);
		paramBuf.append("&send_uin=" + sendUin);
		paramBuf.append("&group_id=" + groupId);
		paramBuf.append("&from_memo=" + fromMemo);
		if (!TextUtils.isEmpty(grabuinList)) {
			paramBuf.append("&grab_uin_list="
					+ grabuinList);
		}
		if (!TextUtils.isEmpty(channel)) {
			paramBuf.append("&channel=" + channel);
		}
		DebugLog.info(TAG, "req params = " + hideSkey(requestJson.toString()));
		int transSeq = requestJson.optInt("trans_seq");
		String req = PayHelper.buildEncryptedRequest(context, requestUrl
				.toString(), transSeq, paramBuf.toString());
		DebugLog.info(TAG, "req encData = " + req);
		requestUrl.append(req);
		requestUrl.append("&skey_type=");
		String skeyType = requestJson.optString("skey_type");
		requestUrl.append(skeyType);
		if (!"0".equals(skeyType)) {
			requestUrl.append("&random=");
			requestUrl.append(transSeq);
		}
		String skey = requestJson.optString("skey");
		requestUrl.append("&skey=" + skey);
		return requestUrl.toString();
	}

	/**
	 * 拼接 拆红包 接口地址
	 */
	protected static String buildGrabUrl(Context context,
			JSONObject requestJson, int grabType) {
		DebugLog.error("CFT", "when making grab hb bl, request json data is "
				+ hideSkey(requestJson.toString()));
		StringBuffer requestUrl = new StringBuffer();
		StringBuffer paramBuf = new StringBuffer();
		// The grab type picks the path: 41 uses the Mch grab path, 71 the zone grab path, and any
		// other value, such as 1, the default grab path.
		if (grabType == 41) {
			requestUrl.append(ApiConstants.hongbaoMchGrabPath);
		} else if (grabType == 71) {
			requestUrl.append(ApiConstants.hongbaoZoneGrabPath);
		}
		else {
			requestUrl.append(ApiConstants.hongbaoGrabPath);
		}
		String uin = requestJson.optString("uin");
		String listId = requestJson.optString("listid");
		String name = Uri.encode(requestJson
				.optString("name"));
		String answer = Uri.encode(requestJson
				.optString("answer"));
		String authkey = requestJson.optString("authkey");
		String groupid = requestJson.optString("groupid");
		String grouptype = requestJson.optString("grouptype");
		String groupuin = requestJson.optString("groupuin");
		String agreement = requestJson.optString("agreement");
		String channel = requestJson.optString("channel");

		// uin, name, answer and listid are always sent; name and answer are Uri-encoded.
		paramBuf.append("&uin=" + uin);
		paramBuf.append("&name=" + name);
		paramBuf.append("&answer=" + answer);
		paramBuf.append("&listid=" + listId);
		if (!TextUtils.isEmpty(groupid)) {
			paramBuf.append("&groupid=" + groupid);
		}
		if (!TextUtils.isEmpty(grouptype)) {
			paramBuf.append("&grouptype="
					+ grouptype);
		}
		if (!TextUtils.isEmpty(groupuin)) {
			paramBuf
					.append("&groupuin=" + groupuin);
		}
		if (!TextUtils.isEmpty(channel)) {
			paramBuf.append("&channel=" + channel);
			// A non-empty channel is parsed with Integer.valueOf, so it must be numeric here.
			// feedsid, poi and ar_info are added only for channels that ChannelChecker treats as
			// feeds channels.
			if (ChannelChecker.isFeedsChannel(Integer.valueOf(channel))) {
				String feedsid = requestJson.optString("feedsid");
				if (!TextUtils.isEmpty(feedsid)) {
					paramBuf.append("&feedsid="
							+ feedsid);
				}
				// optLong yields 0 for a missing poi, and 0 is never sent.
				long poi = requestJson.optLong("poi");
				if (poi != 0) {
					paramBuf.append("&poi=" + poi);
				}
				String artype = requestJson.optString("ar_info");
				if (!TextUtils.isEmpty(artype)) {
					paramBuf.append("&ar_info="
							+ artype);
				}
			}
		}
		// For type 41 authkey is sent only when non-empty; for every other type it is always sent,
		// possibly as "authkey=".
		if (grabType == 41) {
			if (!TextUtils.isEmpty(authkey)) {
				paramBuf.append("&authkey="
						+ authkey);
			}
		} else {
			paramBuf.append("&authkey=" + authkey);
		}
		if (!TextUtils.isEmpty(agreement)) {
			paramBuf.append("&agreement="
					+ agreement);
		}
		DebugLog.error(TAG, "加密前:" + paramBuf.toString());
		int transSeq = requestJson.optInt("trans_seq");
		String req = PayHelper.buildEncryptedRequest(context, requestUrl
				.toString(), transSeq, paramBuf.toString());
		requestUrl.append(req);
		DebugLog.error(TAG, "加密后:" + req);
		// 获取并追加skey
		String skeyType = requestJson.optString("skey_type");
		// Unlike the other hand-written builders, random is appended before skey_type here; the
		// same non-"0" rule applies.
		if (!"0".equals(skeyType)) {
			DebugLog.error(TAG, "random is " + transSeq);
			requestUrl.append("&random=");
			requestUrl.append(transSeq);
		}
		requestUrl.append("&skey_type="
				+ skeyType);
		String skey = requestJson.optString("skey");
		requestUrl.append("&skey=" + skey);
		return requestUrl.toString();

	}
	

	/**
	 * One fixed QR grab path with no listid or authkey; qr_data, agreement and channel are added
	 * only when non-empty.
	 */
	protected static String buildGrabQrUrl(Context context,
			JSONObject requestJson) {
		DebugLog.error("CFT", "when making grab qr hb bl, request json data is "
				+ hideSkey(requestJson.toString()));
		StringBuffer requestUrl = new StringBuffer();
		StringBuffer paramBuf = new StringBuffer();
		requestUrl.append(ApiConstants.hongbaoQrGrabPath);
		String uin = requestJson.optString("uin");
		String name = Uri.encode(requestJson
				.optString("name"));
		String answer = Uri.encode(requestJson
				.optString("answer"));
		String agreement = requestJson.optString("agreement");
		String channel = requestJson.optString("channel");
		String qr_data = requestJson.optString("qr_data");

		paramBuf.append("&uin=" + uin);
		paramBuf.append("&name=" + name);
		paramBuf.append("&answer=" + answer);
		if (!TextUtils.isEmpty(qr_data)) {
			paramBuf.append("&qr_data=" + qr_data);
		}
		if (!TextUtils.isEmpty(agreement)) {
			paramBuf.append("&agreement="
					+ agreement);
		}
		if (!TextUtils.isEmpty(channel)) {
			paramBuf.append("&channel=" + channel);
		}
		DebugLog.error(TAG, "加密前:" + paramBuf.toString());
		int transSeq = requestJson.optInt("trans_seq");
		String req = PayHelper.buildEncryptedRequest(context, requestUrl
				.toString(), transSeq, paramBuf.toString());
		requestUrl.append(req);
		DebugLog.error(TAG, "加密后:" + req);
		// 获取并追加skey
		String skeyType = requestJson.optString("skey_type");
		if (!"0".equals(skeyType)) {
			DebugLog.error(TAG, "random is " + transSeq);
			requestUrl.append("&random=");
			requestUrl.append(transSeq);
		}
		requestUrl.append("&skey_type="
				+ skeyType);
		String skey = requestJson.optString("skey");
		requestUrl.append("&skey=" + skey);
		return requestUrl.toString();

	}

	static String buildListUrl(Context context, JSONObject requestJson) {
		String[] encRequired = new String[] { "uin", "listid", "offset" };
		String[] encOptional = new String[] { "limit", "authkey",
				"grouptype", "groupid" };
		try {
			// 限制每一页显示10个条目
			requestJson.put("limit", "10");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return buildSignedUrl(context, requestJson,
				ApiConstants.hongbaoDetailUrl, encRequired, encOptional);
	}

	static String buildRecordUrl(Context context, JSONObject requestJson) {
		// 第三个必填参数取决于请求中带的是哪种 listid
		String[] encRequired = new String[] { "uin", "year", null };
		// Any exception that escapes buildSignedUrl leaves this empty string as the result; a null
		// returned by buildSignedUrl is passed back unchanged.
		String result = "";
		try {
			if (requestJson != null
					&& !TextUtils.isEmpty(requestJson
							.optString("sendlistid"))) {
				encRequired[2] = "sendlistid";
			} else if (requestJson != null
					&& !TextUtils.isEmpty(requestJson
							.optString("recvlistid"))) {
				encRequired[2] = "recvlistid";
			}
			result = buildSignedUrl(context, requestJson,
					ApiConstants.hongbaoRemoveUrl, encRequired, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Builds "key=value&" pairs from the required keys and then the optional keys, in array order,
	 * and encrypts them with trans_seq. Returns null if skey, skey_type or any required key is
	 * missing or empty.
	 */
	static String buildSignedUrl(Context context, JSONObject requestJson,
			String url, String[] encRequired, String[] encOptional) {
		String result = null;
		StringBuilder paramBuf = new StringBuilder();
		try {
			String skey = requestJson.getString("skey");
			String skeyType = requestJson
					.getString("skey_type");
			// skey and skey_type are checked first, so either one being absent or empty aborts the
			// build before any parameter is read.
			if (Utils.isEmpty(skey) || Utils.isEmpty(skeyType)) {
				throw new JSONException("error params!");
			}
			for (int i = 0; i < encRequired.length; i++) {
				String value = requestJson.getString(encRequired[i]);
				// This is true when the value is empty; getString has already thrown if the key is
				// absent.
				if (!TextUtils.isEmpty(value) == false) {
					throw new JSONException("error params!");
				} else {
					paramBuf.append(encRequired[i] + "=");
					paramBuf.append(value + "&");
				}
			}
			// Each optional key is always emitted, with an empty value when it is missing; for
			// example, optional {"app_info"} with no value adds "app_info=&".
			if (encOptional != null && encOptional.length > 0) {
				for (int i = 0; i < encOptional.length; i++) {
					String optional = requestJson.optString(encOptional[i]);
					paramBuf.append(encOptional[i] + "=");
					if (!TextUtils.isEmpty(optional)) {
						paramBuf.append(optional + "&");
					} else {
						paramBuf.append("&");
					}
				}
			}
			DebugLog.info(TAG, "请求地址加密前参数:" + paramBuf.toString());
			int transSeq = requestJson.optInt("trans_seq");
			// substring drops the final '&': for uin=1, listid=2 and like=3 the buffer
			// "uin=1&listid=2&like=3&" is encrypted as "uin=1&listid=2&like=3". At least one key
			// must be present, or the length - 1 end index is out of range.
			String encryptedReq = PayHelper.buildEncryptedRequest(context,
					paramBuf.toString(), transSeq, paramBuf.substring(0,
							paramBuf.length() - 1).toString());
			// The buffer is reused for the final URL once the plain parameter string has been
			// encrypted.
			paramBuf.setLength(0);
			paramBuf.append(url);
			paramBuf.append("?ver=2.0&chv=3&req_text=");
			paramBuf.append(encryptedReq);
			paramBuf.append("&skey_type=");
			paramBuf.append(skeyType);
			paramBuf.append("&skey=");
			paramBuf.append(skey);
			// Here random is added only when skey_type is exactly "2", not for every value other
			// than "0".
			if ("2".equals(skeyType)) {
				paramBuf.append("&random=");
				paramBuf.append(requestJson
						.optInt("trans_seq"));
			}
			result = paramBuf.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 写日志前去掉 skey 的值
	static String hideSkey(String text) {
		// The first pattern blanks a JSON string value, turning {"skey":"abc"} into {"skey":""};
		// the second blanks a query value, turning "a=1&skey=xyz&b=2" into "a=1&skey=&b=2". text
		// must not be null.
		return text.replaceAll("\"skey\":\"[^\"]*\"", "\"skey\":\"\"")
				.replaceAll("skey=[^&]*", "skey=");
	}
}
