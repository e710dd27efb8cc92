package com.gardatec.android.qqplugin.request;

/**
 * Holds the fully qualified class name of TokenRequest as a constant.
 */
public final class TokenRequestHolder {
	public static final String className = TokenRequest.class.getName();
}
