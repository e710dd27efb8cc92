/*
 * Holds the fully qualified class name of PayRequestBuilder as a string constant.
 */
package com.gardatec.android.qqplugin.request;

public final class PayRequestBuilderHolder {
	public static final String className = PayRequestBuilder.class.getName();
}
