package com.gardatec.android.qqplugin.util;

import org.json.JSONObject;

/**
 * The QR transfer screen's name for the kept wallet answer (BalanceCache): the answer while it
 * is valid (null otherwise) and the server's clock offset that came with it.
 */
public final class WalletDataManager {
	private static WalletDataManager instance;

	private WalletDataManager() {
	}

	public static synchronized WalletDataManager getInstance() {
		if (instance == null) {
			instance = new WalletDataManager();
		}
		return instance;
	}

	public JSONObject getWalletData() {
		return BalanceCache.getInstance().getCache(null);
	}

	public long getTimestamp() {
		return BalanceCache.getInstance().getTimestamp();
	}
}
