/*
 * Holds the fully qualified class name of CertRequestHandler as a string constant.
 */
package com.gardatec.android.qqplugin.request;

public final class CertRequestHandlerHolder {
	public static final String className = CertRequestHandler.class.getName();
}
