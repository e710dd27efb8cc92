package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Finds the plug-in's resources by name at run time, in the application's package. An unknown
 * name gives 0. Numbers are taken as resource ids already.
 */
public final class ResourceUtil
{
	private static int find(Context context, String name, String type)
	{
		if (name == null)
		{
			return 0;
		}
		Context c = context != null ? context : ResourceIds.context;
		return c.getResources().getIdentifier(name, type, c.getApplicationContext().getPackageName());
	}

	public static int getViewId(Context context, String name) { return find(context, name, "id"); }
	public static int getViewId(String name) { return find(null, name, "id"); }
	public static int getId(Context context, String name) { return find(context, name, "id"); }
	public static int getId(Context context, int id) { return id; }
	public static int getResId(Context context, String name) { return find(context, name, "id"); }
	public static int id(Context context, String name) { return find(context, name, "id"); }

	public static int getLayoutId(Context context, String name) { return find(context, name, "layout"); }
	public static int getLayoutId(String name) { return find(null, name, "layout"); }
	public static int getLayout(Context context, String name) { return find(context, name, "layout"); }
	public static int layout(Context context, String name) { return find(context, name, "layout"); }

	public static int getStringId(Context context, String name) { return find(context, name, "string"); }
	public static int stringId(Context context, String name) { return find(context, name, "string"); }

	public static String getString(Context context, String name) { return context.getString(getStringId(context, name)); }
	public static String getString(Context context, int id) { return context.getString(id); }
	public static String getStringValue(Context context, String name) { return getString(context, name); }
	public static String getMessage(Context context, String name) { return getString(context, name); }
	public static String getStringRes(Context context, String name) { return getString(context, name); }
	public static CharSequence getText(Context context, String name) { return context.getText(getStringId(context, name)); }
	public static CharSequence getText(Context context, int id) { return context.getText(id); }

	public static int getDrawableId(Context context, String name) { return find(context, name, "drawable"); }
	public static int getDrawableId(Context context, int id) { return id; }
	public static Drawable getDrawable(Context context, String name) { return context.getResources().getDrawable(getDrawableId(context, name)); }

	public static int getStyleId(Context context, String name) { return find(context, name, "style"); }
	public static int getStyle(Context context, String name) { return find(context, name, "style"); }
	public static int getStyleId(String name) { return find(null, name, "style"); }

	public static int getAnimId(Context context, String name) { return find(context, name, "anim"); }
	public static int getAnim(Context context, String name) { return find(context, name, "anim"); }

	public static int getDimenId(Context context, String name) { return find(context, name, "dimen"); }

	public static int getAttrId(Context context, String name) { return find(context, name, "attr"); }

	/** The attribute ids of a styleable that the plug-in's custom views declare: none are declared. */
	public static int[] getStyleableArray(Context context, int id) { return new int[0]; }

	public static int getStyleableIndex(Context context, int id) { return id; }
}
