package com.belrofen.chong.util;

import android.content.Context;

/**
 * Looks resources up by name in the plug-in's own package, so that the recharge screens need no
 * generated R class.
 */
public class Resource {
	private static int get(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getAnimId(Context context, String name) {
		return get(context, name, "anim");
	}

	public static int getColorId(Context context, String name) {
		return get(context, name, "color");
	}

	public static int getDimenId(Context context, String name) {
		return get(context, name, "dimen");
	}

	public static int getDrawableId(Context context, String name) {
		return get(context, name, "drawable");
	}

	public static int getId(Context context, String name) {
		return get(context, name, "id");
	}

	public static int getLayoutId(Context context, String name) {
		return get(context, name, "layout");
	}

	public static int getStringId(Context context, String name) {
		return get(context, name, "string");
	}

	public static int getStyleId(Context context, String name) {
		return get(context, name, "style");
	}
}
