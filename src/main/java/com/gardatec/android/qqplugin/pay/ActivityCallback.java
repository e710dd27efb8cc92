package com.gardatec.android.qqplugin.pay;

/**
 * The action names of the pay screens' requests: the request class that NetRequestFactory builds
 * for each. Most go to PayRequestBuilder2 (0 the pay gate, 3 pay with the password, 10 the card
 * bin list, 17 the user's data, ...); the answer to the activation's follow-up (18, the
 * configuration) comes from TokenRequest.
 */
public final class ActivityCallback {
	public static final String ACTION = "com.gardatec.android.qqplugin.request.PayRequestBuilder2";
	public static final String DEFAULT = ACTION;
	public static final String RESULT_SUCCESS = ACTION;
	public static final String REQUEST_TYPE = ACTION;
	public static final String QUERY_USER_ACTION = ACTION;
	public static final String CONTINUE = "com.gardatec.android.qqplugin.request.TokenRequest";

	private ActivityCallback() {
	}
}
