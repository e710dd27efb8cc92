package com.gardatec.android.qqplugin.util;

/**
 * Names of the styles that the screens use.
 */
public final class StatusCodes
{
	public static final String WINDOW_ANIMATION = "window_animation";
	public static final String code30 = "code30";
	public static final String windowAnimation = "window_animation";
}
