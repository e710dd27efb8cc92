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
}
