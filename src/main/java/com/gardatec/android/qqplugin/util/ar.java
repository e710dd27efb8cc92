package com.gardatec.android.qqplugin.util;

import android.content.Context;

/**
 * Resource ids by name for the plug-in's widgets (the tables an, ao, am hold the names):
 * c a drawable, d a layout, g a view id.
 */
public final class ar {
	private ar() {
	}

	public static int c(Context context, String drawableName) {
		return ResourceUtil.getDrawableId(context, drawableName);
	}

	public static int d(Context context, String layoutName) {
		return ResourceUtil.getLayoutId(context, layoutName);
	}

	public static int g(Context context, String viewName) {
		return ResourceUtil.getViewId(context, viewName);
	}
}
