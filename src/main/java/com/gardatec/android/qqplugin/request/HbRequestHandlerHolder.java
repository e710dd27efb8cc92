/*
 * Holds the fully qualified class name of HbRequestHandler as a string constant.
 */
package com.gardatec.android.qqplugin.request;

public final class HbRequestHandlerHolder {
	public static final String className = HbRequestHandler.class.getName();
}
