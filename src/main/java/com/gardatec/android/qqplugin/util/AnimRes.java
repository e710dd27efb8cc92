package com.gardatec.android.qqplugin.util;

/**
 * Names of the window animation styles and animations.
 */
public final class AnimRes
{
	public static final String PROGRESS_DIALOG = "progress_dialog";
	public static final String WINDOW_ANIM = "window_anim";
	public static final String hbWindowAnim = "hb_window_anim";
	public static final String windowAnimation = "window_animation";
	public static final String window_anim = "window_anim";
}
