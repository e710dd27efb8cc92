package com.gardatec.sdk.util;

import android.content.Context;

/** Flags saved in the SDK's preference files. */
public final class PrefFlags {

	private PrefFlags() {
	}

	public static boolean getBoolean(Context context, String prefsName, String key) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, false);
	}
}
