package com.gardatec.android.qqplugin.util;

/**
 * Names of the styles that the screens use.
 */
public final class StatusCodes
{
	public static final String WINDOW_ANIMATION = "tenpay_window_animation";
	public static final String code30 = "tenpay_code30";
	public static final String windowAnimation = "tenpay_window_animation";
}
