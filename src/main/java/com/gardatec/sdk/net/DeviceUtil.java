package com.gardatec.sdk.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;
import com.gardatec.sdk.util.Constants;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * The device and the wire of the pay SDK's CGI requests: the device's id and common params that
 * go with each request, the pay signature, and the answer of a request (CgiStats.request) read
 * into text and JSON.
 */
public final class DeviceUtil {

	public static String getDeviceId(Context context) {
		String id = PayHelper.getDeviceId2(context);
		return TextUtils.isEmpty(id) ? Utils.getDeviceId() : id;
	}

	/** The device's guid the host gave (setQQInfo), or the device id when none was given. */
	public static String getGuid(Context context) {
		return TextUtils.isEmpty(Constants.guid) ? getDeviceId(context) : Constants.guid;
	}

	/** The params of a request made for the caller's order: the caller's channel and token, and the device's guid. */
	public static void addCommonParams(Map params, Context context, String uin, String channel, String token) {
		params.put("uin", uin);
		params.put("channel", channel);
		params.put("token_id", token);
		params.put("guid", getGuid(context));
	}

	/** The params every plain request carries: network type and the device's description. */
	public static String getCommonParams(Context context) {
		return "h_net_type=" + Utils.getNetType(context.getApplicationContext()) + "&"
				+ PayHelper.buildDeviceInfo(context);
	}

	/**
	 * The pay request's params (sorted by name, key=value joined by '&', empty values left out)
	 * signed with the certificate of the request's uin; "" when uin has no certificate.
	 */
	public static String sign(Context context, Map queryInfo) {
		StringBuilder data = new StringBuilder();
		for (Object o : new TreeMap(queryInfo).entrySet()) {
			Map.Entry e = (Map.Entry) o;
			if (e.getValue() == null || "".equals(e.getValue())) {
				continue;
			}
			if (data.length() > 0) {
				data.append('&');
			}
			data.append(e.getKey()).append('=').append(e.getValue());
		}
		String cn = CertUtil.getCertCn(context, (String) queryInfo.get("uin"));
		String signature = cn == null ? null : CertUtil.getInstance(context).sign(cn, data.toString());
		return signature == null ? "" : signature;
	}

	/**
	 * The answer's text of a request (the Bundle of CgiStats.request), or null with retcode and
	 * retmsg put in error: no answer or an HTTP error (-100, and the kept server address is
	 * dropped), or a web page where the answer should be.
	 */
	public static String request(Context context, Bundle answer, JSONObject error) {
		try {
			if (answer == null || answer.getInt("op_code") != 1) {
				SharedPreferences prefs = context.getSharedPreferences("qb_tenpay_addr", Context.MODE_PRIVATE);
				prefs.edit().remove("server_addr").commit();
				error.put("retcode", -100);
				error.put("retmsg", "网络连接失败，请检查网络设置。");
				return null;
			}
			String text = answer.getString("data");
			if (text != null && text.length() > 5) {
				String head = text.substring(0, 6).toLowerCase(Locale.ENGLISH);
				if (head.contains("<html") || head.contains("<!doc")) {
					error.put("retcode", -100);
					error.put("retmsg", "网络连接异常，请检查网络是否需要登录。");
					return null;
				}
			}
			return text;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The answer's JSON (a bare 10 or 20 character time answer becomes {tm, retcode 0}). */
	public static JSONObject parseResponse(int seq, String text) {
		return PayHelper.toJsonObject(seq, text);
	}
}
