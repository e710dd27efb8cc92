/*
 * Resolves resource ids by name in the application's package. Layouts, strings, drawables, styles
 * and animations use the name with a qb_ prefix added when it lacks one; view ids, dimensions and
 * getRawDrawableId use the name unchanged.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.content.res.Resources;

public class QbResources
{
	public QbResources()
	{
	}

	public static int getLayoutId(Context context, String name)
	{
		Resources resources = context.getResources();
		StringBuilder stringbuilder = new StringBuilder();
		String qbName;
		// The prefix is added once: "dialog" becomes "qb_dialog" and "qb_dialog" stays as it is; a
		// null name throws NullPointerException here.
		if (!name.startsWith("qb_"))
			qbName = new StringBuilder().append("qb_").append(name).toString();
		else
			qbName = name;
		// The outer builder starts empty, so the lookup name is just qbName; getIdentifier gives 0
		// if no such layout exists.
		return resources.getIdentifier(stringbuilder.append(qbName).toString(), "layout", context.getApplicationContext().getPackageName());
	}

	public static int getStringId(Context context, String name)
	{
		Resources resources = context.getResources();
		StringBuilder stringbuilder = new StringBuilder();
		String qbName;
		if (!name.startsWith("qb_"))
			qbName = new StringBuilder().append("qb_").append(name).toString();
		else
			qbName = name;
		return resources.getIdentifier(stringbuilder.append(qbName).toString(), "string", context.getApplicationContext().getPackageName());
	}

	/**
	 * Resources.getString throws Resources.NotFoundException when the name resolves to no string
	 * and the id is 0.
	 */
	public static String getString2(Context context, String name)
	{
		return context.getResources().getString(getStringId(context, name));
	}

	public static int getDrawableId(Context context, String name)
	{
		Resources resources = context.getResources();
		StringBuilder stringbuilder = new StringBuilder();
		String qbName;
		if (!name.startsWith("qb_"))
			qbName = new StringBuilder().append("qb_").append(name).toString();
		else
			qbName = name;
		return resources.getIdentifier(stringbuilder.append(qbName).toString(), "drawable", context.getApplicationContext().getPackageName());
	}

	/**
	 * Same type as getDrawableId but with no prefix, for drawables whose names lack qb_; e.g.
	 * "icon" is looked up as "icon", not "qb_icon".
	 */
	public static int getRawDrawableId(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "drawable", context.getApplicationContext().getPackageName());
	}

	public static int getStyleId(Context context, String name)
	{
		Resources resources = context.getResources();
		StringBuilder stringbuilder = new StringBuilder();
		String qbName;
		if (!name.startsWith("qb_"))
			qbName = new StringBuilder().append("qb_").append(name).toString();
		else
			qbName = name;
		return resources.getIdentifier(stringbuilder.append(qbName).toString(), "style", context.getApplicationContext().getPackageName());
	}

	/**
	 * View ids, and dimensions below, are looked up by the name as given, with no qb_ prefix.
	 */
	public static int getViewId(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "id", context.getApplicationContext().getPackageName());
	}

	public static int getDimenId(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "dimen", context.getApplicationContext().getPackageName());
	}

	/**
	 * Animations follow the prefix rule, so "fade" resolves "qb_fade" under the anim type.
	 */
	public static int getAnimId(Context context, String name)
	{
		Resources resources = context.getResources();
		StringBuilder stringbuilder = new StringBuilder();
		String qbName;
		if (!name.startsWith("qb_"))
			qbName = new StringBuilder().append("qb_").append(name).toString();
		else
			qbName = name;
		return resources.getIdentifier(stringbuilder.append(qbName).toString(), "anim", context.getApplicationContext().getPackageName());
	}
}
