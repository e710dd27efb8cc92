/*
 * Holds the fully qualified class name of FingerPayRequest as a string constant.
 */
package com.gardatec.android.qqplugin.request;

public final class FingerPayRequestHolder {
	public static final String className = FingerPayRequest.class.getName();
}
