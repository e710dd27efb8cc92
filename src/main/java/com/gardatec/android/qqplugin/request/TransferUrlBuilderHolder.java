package com.gardatec.android.qqplugin.request;

/**
 * Holds the fully qualified class name of TransferUrlBuilder as a constant.
 */
public final class TransferUrlBuilderHolder {
	public static final String className = TransferUrlBuilder.class.getName();
}
