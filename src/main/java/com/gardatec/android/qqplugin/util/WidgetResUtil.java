package com.gardatec.android.qqplugin.util;

import android.content.Context;

/**
 * Resource ids by name for the plug-in's widgets (the tables WidgetIdRes, WidgetLayoutRes, WidgetDrawableRes hold the names).
 */
public final class WidgetResUtil {
	private WidgetResUtil() {
	}

	public static int getDrawableId(Context context, String drawableName) {
		return ResourceUtil.getDrawableId(context, drawableName);
	}

	public static int getLayoutId(Context context, String layoutName) {
		return ResourceUtil.getLayoutId(context, layoutName);
	}

	public static int getViewId(Context context, String viewName) {
		return ResourceUtil.getViewId(context, viewName);
	}
}
