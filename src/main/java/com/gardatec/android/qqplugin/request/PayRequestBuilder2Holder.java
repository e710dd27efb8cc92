/*
 * Holds the fully qualified class name of PayRequestBuilder2 as a string constant.
 */
package com.gardatec.android.qqplugin.request;

public final class PayRequestBuilder2Holder {
	public static final String className = PayRequestBuilder2.class.getName();
}
