package com.gardatec.android.qqplugin.util;

/** Names of strings the request layer shows (looked up with ResourceIds.getStringId). */
public final class StringKeys {
	/** The message of a request that failed without an answer. */
	public static final String REQUEST_ERROR = "tenpay_request_error";

	private StringKeys() {
	}
}
