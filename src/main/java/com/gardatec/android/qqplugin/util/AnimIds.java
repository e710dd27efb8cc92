package com.gardatec.android.qqplugin.util;

/**
 * Names of the animations that the screens use.
 */
public final class AnimIds
{
	public static final String WINDOW_ANIM = "tenpay_window_anim";
	public static final String exit_anim = "tenpay_exit_anim";
	public static final String hbBgAnim = "tenpay_hb_bg_anim";
	public static final String hbShow = "tenpay_hb_show";
}
