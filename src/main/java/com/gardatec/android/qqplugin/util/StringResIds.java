package com.gardatec.android.qqplugin.util;

/**
 * Names of the strings that the screens show.
 */
public final class StringResIds
{
	public static final String screenShotSaved = "tenpay_screen_shot_saved";
}
