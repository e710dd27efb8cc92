package com.gardatec.android.qqplugin.util;

import android.content.Context;

/**
 * Window-animation style look-up by name.
 */
public final class AnimationResUtil
{
	public static int getStyleId(Context context, String name) { return ResourceUtil.getStyleId(context, name); }
}
