/*
 * Holds the fully qualified class name of PayRequest as a string constant.
 */
package com.gardatec.android.qqplugin.request;

public final class PayRequestHolder {
	public static final String className = PayRequest.class.getName();
}
