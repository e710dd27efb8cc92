package com.gardatec.android.qqplugin.util;

/**
 * Names of the strings that the screens show.
 */
public final class StringIds
{
	public static final String AMOUNT_UNIT = "tenpay_amount_unit";
	public static final String TOTAL_PREFIX = "tenpay_total_prefix";
	public static final String commandHbTitle = "tenpay_command_hb_title";
	public static final String confirmButton = "tenpay_confirm_button";
	public static final String hb_record = "tenpay_hb_record";
	public static final String loading = "tenpay_loading";
	public static final String ok = "tenpay_ok";
	public static final String qrcode_hb_first_tip = "tenpay_qrcode_hb_first_tip";
	public static final String qrcode_hb_title = "tenpay_qrcode_hb_title";
}
