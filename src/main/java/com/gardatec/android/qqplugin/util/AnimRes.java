package com.gardatec.android.qqplugin.util;

/**
 * Names of the window animation styles and animations.
 */
public final class AnimRes
{
	public static final String PROGRESS_DIALOG = "tenpay_progress_dialog";
	public static final String WINDOW_ANIM = "tenpay_window_anim";
	public static final String hbWindowAnim = "tenpay_hb_window_anim";
	public static final String windowAnimation = "tenpay_window_animation";
	public static final String window_anim = "tenpay_window_anim";
}
