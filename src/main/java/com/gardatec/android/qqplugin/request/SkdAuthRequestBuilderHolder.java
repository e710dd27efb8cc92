package com.gardatec.android.qqplugin.request;

/**
 * Holds the fully qualified class name of SkdAuthRequestBuilder as a constant.
 */
public final class SkdAuthRequestBuilderHolder {
	public static final String className = SkdAuthRequestBuilder.class.getName();
}
