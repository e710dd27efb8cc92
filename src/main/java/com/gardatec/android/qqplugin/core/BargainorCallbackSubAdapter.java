package com.gardatec.android.qqplugin.core;

/**
 * The services whose answers carry the merchant's public account after a pay: the single merchant
 * (SERVICE_ID_BARGAINOR, the answer to ActionNames.AD_INFO, with its "subscribelist") and the
 * aggregate callback service (VALUE_SYNTHESIS_SERVER_ID, a plain retcode).
 */
public final class BargainorCallbackSubAdapter {
	public static final String SERVICE_ID_BARGAINOR = ActionNames.AD_INFO;
	public static final String VALUE_SYNTHESIS_SERVER_ID = "synthesis";

	private BargainorCallbackSubAdapter() {
	}

	/** The service whose subscription list answers the action: the merchant's for every request the page sends. */
	public static String getRequestServiceId(String action) {
		return SERVICE_ID_BARGAINOR;
	}
}
