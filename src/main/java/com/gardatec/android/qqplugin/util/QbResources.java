package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.content.res.Resources;

public class QbResources
{
	public QbResources()
	{
	}

	/**
	 * Adds "qb_" unless it is already there, so "pay" and "qb_pay" both look up layout "qb_pay".
	 * Returns 0 if no such resource exists.
	 */
	public static int getLayoutId(Context context, String s)
	{
		Resources resources = context.getResources();
		StringBuilder stringbuilder = new StringBuilder();
		Object obj;
		if (!s.startsWith("qb_"))
			obj = (new StringBuilder()).append("qb_").append(s).toString();
		else
			obj = s;
		return resources.getIdentifier(stringbuilder.append(((String) (obj))).toString(), "layout", context.getApplicationContext().getPackageName());
	}

	public static int getStringId(Context context, String s)
	{
		Resources resources = context.getResources();
		StringBuilder stringbuilder = new StringBuilder();
		Object obj;
		if (!s.startsWith("qb_"))
			obj = (new StringBuilder()).append("qb_").append(s).toString();
		else
			obj = s;
		return resources.getIdentifier(stringbuilder.append(((String) (obj))).toString(), "string", context.getApplicationContext().getPackageName());
	}

	/**
	 * The "qb_" rule applies. An unknown name gives id 0, which getString rejects with
	 * Resources.NotFoundException.
	 */
	public static String getString2(Context context, String s)
	{
		return context.getResources().getString(getStringId(context, s));
	}

	public static int getDrawableId(Context context, String s)
	{
		Resources resources = context.getResources();
		StringBuilder stringbuilder = new StringBuilder();
		Object obj;
		if (!s.startsWith("qb_"))
			obj = (new StringBuilder()).append("qb_").append(s).toString();
		else
			obj = s;
		return resources.getIdentifier(stringbuilder.append(((String) (obj))).toString(), "drawable", context.getApplicationContext().getPackageName());
	}

	/**
	 * Unlike getDrawableId, the name is used exactly as given, with no "qb_" prefix.
	 */
	public static int getRawDrawableId(Context context, String s)
	{
		return context.getResources().getIdentifier(s, "drawable", context.getApplicationContext().getPackageName());
	}

	public static int getStyleId(Context context, String s)
	{
		Resources resources = context.getResources();
		StringBuilder stringbuilder = new StringBuilder();
		Object obj;
		if (!s.startsWith("qb_"))
			obj = (new StringBuilder()).append("qb_").append(s).toString();
		else
			obj = s;
		return resources.getIdentifier(stringbuilder.append(((String) (obj))).toString(), "style", context.getApplicationContext().getPackageName());
	}

	/**
	 * View, dimen and raw drawable names are looked up without the prefix. Layout, string,
	 * drawable, style and anim names get it.
	 */
	public static int getViewId(Context context, String s)
	{
		return context.getResources().getIdentifier(s, "id", context.getApplicationContext().getPackageName());
	}

	public static int getDimenId(Context context, String s)
	{
		return context.getResources().getIdentifier(s, "dimen", context.getApplicationContext().getPackageName());
	}

	public static int getAnimId(Context context, String s)
	{
		Resources resources = context.getResources();
		StringBuilder stringbuilder = new StringBuilder();
		Object obj;
		if (!s.startsWith("qb_"))
			obj = (new StringBuilder()).append("qb_").append(s).toString();
		else
			obj = s;
		return resources.getIdentifier(stringbuilder.append(((String) (obj))).toString(), "anim", context.getApplicationContext().getPackageName());
	}
}
