package com.gardatec.android.qqplugin.request;

/**
 * The card screen's name for its bind requests: PayRequestBuilder (1 send the card's data, 2 the
 * SMS code, 3 register and bind).
 */
public final class BindTypes {
	public static final String REQUEST_TYPE = PayRequestBuilder.class.getName();

	private BindTypes() {
	}
}
