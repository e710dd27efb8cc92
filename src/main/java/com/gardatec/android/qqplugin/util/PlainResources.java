/*
 * Resolves resource ids by name in the application's package, one method per resource type, using
 * the name exactly as given.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;

public class PlainResources
{
	public PlainResources()
	{
	}

	public static int getLayoutId(Context context, String s)
	{
		// getIdentifier returns 0 when no resource of that name and type exists, so a caller such
		// as CustomDialog.setContentView receives 0 for a missing view name.
		return context.getResources().getIdentifier(s, "layout", context.getApplicationContext().getPackageName());
	}

	public static int getDrawableId(Context context, String s)
	{
		return context.getResources().getIdentifier(s, "drawable", context.getApplicationContext().getPackageName());
	}

	public static int getStyleId(Context context, String s)
	{
		return context.getResources().getIdentifier(s, "style", context.getApplicationContext().getPackageName());
	}

	public static int getViewId(Context context, String s)
	{
		return context.getResources().getIdentifier(s, "id", context.getApplicationContext().getPackageName());
	}

	public static int getColorId(Context context, String s)
	{
		return context.getResources().getIdentifier(s, "color", context.getApplicationContext().getPackageName());
	}
}
