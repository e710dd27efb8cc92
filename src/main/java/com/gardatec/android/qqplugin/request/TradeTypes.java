package com.gardatec.android.qqplugin.request;

/**
 * The card screen's name for the request it sends when the user goes on past a hold-up (18, the
 * configuration): TokenRequest.
 */
public final class TradeTypes {
	public static final String REQUEST_TYPE = TokenRequest.class.getName();

	private TradeTypes() {
	}
}
