package com.gardatec.android.qqplugin.util;

/**
 * Names of the strings that the screens show.
 */
public final class StringIds
{
	public static final String AMOUNT_UNIT = "amount_unit";
	public static final String TOTAL_PREFIX = "total_prefix";
	public static final String commandHbTitle = "command_hb_title";
	public static final String confirmButton = "confirm_button";
	public static final String hb_record = "hb_record";
	public static final String loading = "loading";
	public static final String ok = "ok";
	public static final String qrcode_hb_first_tip = "qrcode_hb_first_tip";
	public static final String qrcode_hb_title = "qrcode_hb_title";
}
