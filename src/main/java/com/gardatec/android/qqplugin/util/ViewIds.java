package com.gardatec.android.qqplugin.util;

/**
 * Names of the views that the plug-in's own views look up.
 */
public final class ViewIds
{
	public static final String loadingText = "tenpay_loading_msg";
	public static final String helpLink = "tenpay_fit_help_link";
}
