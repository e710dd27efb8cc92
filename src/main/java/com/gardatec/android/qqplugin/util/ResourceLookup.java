package com.gardatec.android.qqplugin.util;

import android.content.Context;

/**
 * Finds the plug-in's resources by name at run time, in the application's package; 0 when the
 * name is unknown.
 */
public class ResourceLookup
{
	public static int getLayoutId(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int getId(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public static int getStringId(Context context, String name)
	{
		return ResourceUtil.getStringId(context, name);
	}

	public static String getString2(Context context, String name)
	{
		return ResourceUtil.getString(context, name);
	}

	/** Id of the view of that name, looked up in the plug-in's package. */
	public static int getResourceId(String name)
	{
		return ResourceUtil.getViewId(name);
	}

	public static String getString(Context context, String name)
	{
		return getString2(context, name);
	}

	public static String getStringValue(Context context, String name)
	{
		return getString2(context, name);
	}
}
