package com.gardatec.android.qqplugin.util;

/**
 * Names of the screens' layouts.
 */
public final class LayoutRes
{
	public static final String HB_NEW_USER_ACTIVITY = "tenpay_hb_new_user_activity";
	public static final String MY_BALANCE = "tenpay_my_balance";
	public static final String choosePayType = "tenpay_choose_pay_type";
	public static final String fingerPaySetting = "tenpay_finger_pay_setting";
	public static final String grapHb = "tenpay_grap_hb";
	public static final String grapMchHb = "tenpay_grap_mch_hb";
	public static final String grapThemeHb = "tenpay_grap_theme_hb";
	public static final String likePopup = "tenpay_like_popup";
	public static final String nfcHbActivity = "tenpay_nfc_hb_activity";
	public static final String nfcSetting = "tenpay_nfc_setting";
	public static final String pay_success_content = "tenpay_pay_success_content";
	public static final String progressDialog = "tenpay_progress_dialog";
	public static final String qrcodePay = "tenpay_qrcode_pay";
	public static final String titlebar_activity = "tenpay_titlebar_activity";
}
