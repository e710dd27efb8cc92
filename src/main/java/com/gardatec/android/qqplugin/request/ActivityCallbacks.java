package com.gardatec.android.qqplugin.request;

/**
 * The pay screen's names for its pay-gate requests (PayRequestBuilder2; code 0 is the pay gate).
 */
public final class ActivityCallbacks {
	public static final String ACTION_NAME = PayRequestBuilder2.class.getName();
	public static final String REQUEST_NAME = ACTION_NAME;
	public static final String defaultCallback = ACTION_NAME;

	private ActivityCallbacks() {
	}
}
