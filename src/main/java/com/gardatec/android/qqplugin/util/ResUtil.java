package com.gardatec.android.qqplugin.util;

import android.content.Context;

/**
 * The same look-ups as ResourceUtil, in the form the red-packet screens call.
 */
public final class ResUtil
{
	public static int getViewId(Context context, String name) { return ResourceUtil.getViewId(context, name); }
	public static int getViewId(Context context, int id) { return id; }
	public static int getLayoutId(Context context, String name) { return ResourceUtil.getLayoutId(context, name); }
	public static int getStringId(Context context, String name) { return ResourceUtil.getStringId(context, name); }
	public static String getString(Context context, String name) { return ResourceUtil.getString(context, name); }
	public static CharSequence getText(Context context, String name) { return ResourceUtil.getText(context, name); }
	public static int getDrawableId(Context context, String name) { return ResourceUtil.getDrawableId(context, name); }
	public static int getDrawableId(Context context, int id) { return id; }
	public static int getAnimId(Context context, String name) { return ResourceUtil.getAnimId(context, name); }
}
