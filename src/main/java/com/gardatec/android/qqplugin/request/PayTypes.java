package com.gardatec.android.qqplugin.request;

/**
 * The card screen's name for its pay requests: PayRequestBuilder2.
 */
public final class PayTypes {
	public static final String REQUEST_TYPE = PayRequestBuilder2.class.getName();

	private PayTypes() {
	}
}
