package com.gardatec.android.qqplugin.pay;

/**
 * The action name of the token requests: the request class (TokenRequest, whose TokenTask builds
 * the URLs) that NetRequestFactory builds for it. Its code 4 verifies a scanned qrcode's auth_code.
 */
public final class ActionNames {
	public static final String TYPE = "com.gardatec.android.qqplugin.request.TokenRequest";

	private ActionNames() {
	}
}
