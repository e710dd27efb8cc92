package com.gardatec.android.qqplugin.util;

/**
 * Names of the screens' layouts.
 */
public final class LayoutRes
{
	public static final String HB_NEW_USER_ACTIVITY = "hb_new_user_activity";
	public static final String MY_BALANCE = "my_balance";
	public static final String choosePayType = "choose_pay_type";
	public static final String fingerPaySetting = "finger_pay_setting";
	public static final String grapHb = "grap_hb";
	public static final String grapMchHb = "grap_mch_hb";
	public static final String grapThemeHb = "grap_theme_hb";
	public static final String likePopup = "like_popup";
	public static final String nfcHbActivity = "nfc_hb_activity";
	public static final String nfcSetting = "nfc_setting";
	public static final String pay_success_content = "pay_success_content";
	public static final String progressDialog = "progress_dialog";
	public static final String qrcodePay = "qrcode_pay";
	public static final String titlebar_activity = "titlebar_activity";
}
