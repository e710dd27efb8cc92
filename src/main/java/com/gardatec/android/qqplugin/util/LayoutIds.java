package com.gardatec.android.qqplugin.util;

/**
 * Names of the layouts that the plug-in's own views inflate.
 */
public final class LayoutIds
{
	public static final String circleProgressDialog = "qb_tenpay_circle_progress_dialog";
	public static final String connectionView = "qb_tenpay_fit_connection_view";
}
