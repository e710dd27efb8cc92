package com.gardatec.android.qqplugin.util;

/**
 * Names of the animations that the screens use.
 */
public final class AnimIds
{
	public static final String WINDOW_ANIM = "window_anim";
	public static final String exit_anim = "exit_anim";
	public static final String hbBgAnim = "hb_bg_anim";
	public static final String hbShow = "hb_show";
}
