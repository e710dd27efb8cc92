package com.gardatec.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/** The corporate account text the host passes (getTenpayInfo), kept for the pay screens. */
public final class CorpUtils {

	private CorpUtils() {
	}

	public static void saveCorpInfo(Context context, String info) {
		context.getSharedPreferences("qb_tenpay_corp", Context.MODE_PRIVATE).edit().putString("corp_info", info).commit();
	}

	/** Saves the config the config CGI answered, with its version (cache_ver). */
	public static void applyConfig(Context context, JSONObject config) {
		if (config == null) {
			return;
		}
		context.getSharedPreferences("qb_tenpay_config", Context.MODE_PRIVATE).edit().putString("config", config.toString())
				.putInt("config_ver", config.optInt("cache_ver", 0)).commit();
	}

	/** The version of the saved config, or 0 when none is saved. */
	public static int getLocalVersion(Context context) {
		return context.getSharedPreferences("qb_tenpay_config", Context.MODE_PRIVATE).getInt("config_ver", 0);
	}

	/** Whether a saved config could be read. */
	public static boolean loadConfig(Context context) {
		String text = context.getSharedPreferences("qb_tenpay_config", Context.MODE_PRIVATE).getString("config", null);
		if (TextUtils.isEmpty(text)) {
			return false;
		}
		try {
			new JSONObject(text);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The value of name in the caller's cache versions text: a JSON object, or name=value pairs
	 * joined by '&', '|', ',' or ';'. null when it is not there.
	 */
	public static String readCacheValue(String cacheVer, String name) {
		if (TextUtils.isEmpty(cacheVer)) {
			return null;
		}
		try {
			JSONObject obj = new JSONObject(cacheVer);
			return obj.has(name) ? obj.optString(name) : null;
		} catch (Exception e) {
		}
		for (String pair : cacheVer.split("[&|,;]")) {
			String[] kv = pair.split("[=:]", 2);
			if (kv.length == 2 && name.equals(kv[0].trim())) {
				return kv[1].trim();
			}
		}
		return null;
	}
}
