package com.gardatec.android.qqplugin.util;

import android.content.Context;

import org.json.JSONObject;

/**
 * The transfer screens' name for the kept wallet answer (BalanceCache): the bargainor, goods, fee
 * and the server's clock offset while the answer is valid, null otherwise (the screen then asks
 * the server again).
 */
public final class TransInfoManager {
	private static TransInfoManager instance;

	private TransInfoManager() {
	}

	public static synchronized TransInfoManager getInstance() {
		if (instance == null) {
			instance = new TransInfoManager();
		}
		return instance;
	}

	public JSONObject loadTransInfo(Context context) {
		return BalanceCache.getInstance().getCache(context);
	}

	/** The server's clock minus the device's, in seconds, of the kept answer. */
	public long getTimestamp() {
		return BalanceCache.getInstance().getTimestamp();
	}
}
