package com.gardatec.android.qqplugin.request;

/**
 * Holds PayUrlBuilder's fully qualified name, the same string PayUrlTask passes to sendRequest.
 */
public final class PayUrlBuilderHolder {
	public static final String className = PayUrlBuilder.class.getName();
}
