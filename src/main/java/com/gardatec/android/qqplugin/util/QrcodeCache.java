package com.gardatec.android.qqplugin.util;

import android.content.Context;

import org.json.JSONObject;

/**
 * The receive QR code's cache (QrcodeStartActivity): the last auth code per uin (kept in
 * ConfigManager's cache, as QrcodePayActivity keeps it) and the amount limit of the code from the
 * configuration.
 */
public final class QrcodeCache {
	private QrcodeCache() {
	}

	/** The cached auth code answer of the uin, or null. */
	public static String getAuthCode(Context context, String uin) {
		return ConfigManager.getAuthCodeCache(context, uin);
	}

	public static void saveAuthCode(Context context, JSONObject data, String uin) {
		ConfigManager.saveCache(context, data, uin);
	}

	/** The largest amount (fen) a code may carry, 0 when the configuration gives none. */
	public static long getAmountLimit(Context context) {
		return ConfigManager.getTransLimit(context);
	}
}
