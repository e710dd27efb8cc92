package com.gardatec.android.qqplugin.pay;

/**
 * The action name of the token requests: the request class (TokenRequest, whose TokenTask builds
 * the URLs) that NetRequestFactory builds for it. Its code 4 verifies a scanned qrcode's auth_code.
 */
public final class ActionNames {
	public static final String TYPE = "com.gardatec.android.qqplugin.request.TokenRequest";
	/** The card screen's name: 2 and 3 bring the server time (tm) and the card descriptions. */
	public static final String ACTION = TYPE;
	/** The activation screen's SMS code (3): PayRequestBuilder2. */
	public static final String SEND_SMS = "com.gardatec.android.qqplugin.request.PayRequestBuilder2";

	private ActionNames() {
	}
}
