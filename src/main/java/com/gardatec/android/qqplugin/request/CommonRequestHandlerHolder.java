/*
 * Holds the fully qualified class name of CommonRequestHandler as a string constant.
 */
package com.gardatec.android.qqplugin.request;

public final class CommonRequestHandlerHolder {
	public static final String className = CommonRequestHandler.class.getName();
}
