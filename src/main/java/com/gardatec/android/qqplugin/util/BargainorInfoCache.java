package com.gardatec.android.qqplugin.util;

import android.content.Context;

import org.json.JSONObject;

/**
 * The pay-code screen's name for the kept wallet answer (BalanceCache): the bargainor, goods and
 * fee while the answer is valid (null otherwise) and the server's clock offset.
 */
public final class BargainorInfoCache {
	private static BargainorInfoCache instance;

	private BargainorInfoCache() {
	}

	public static synchronized BargainorInfoCache getInstance() {
		if (instance == null) {
			instance = new BargainorInfoCache();
		}
		return instance;
	}

	public JSONObject load(Context context) {
		return BalanceCache.getInstance().getCache(context);
	}

	public long getTimestamp() {
		return BalanceCache.getInstance().getTimestamp();
	}
}
