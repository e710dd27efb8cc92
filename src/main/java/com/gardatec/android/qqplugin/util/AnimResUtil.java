package com.gardatec.android.qqplugin.util;

import android.content.Context;

/**
 * Animation and window-animation style look-ups by name.
 */
public final class AnimResUtil
{
	public static int getAnimId(Context context, String name) { return ResourceUtil.getAnimId(context, name); }
	public static int getStyleId(Context context, String name) { return ResourceUtil.getStyleId(context, name); }
}
