package com.gardatec.android.qqplugin.util;

import android.content.Context;

/**
 * Resources by name for the NFC pay screens: the string's id, or its text (empty when the name is
 * unknown).
 */
public final class ResourceHelper {
	private ResourceHelper() {
	}

	public static int getStringId(Context context, String name) {
		return ResourceUtil.getStringId(context, name);
	}

	public static String getString(Context context, String name) {
		int id = getStringId(context, name);
		return id == 0 ? "" : context.getString(id);
	}

	public static String getLocalizedString(Context context, String name) {
		return getString(context, name);
	}
}
