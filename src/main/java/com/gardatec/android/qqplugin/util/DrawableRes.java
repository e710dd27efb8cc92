package com.gardatec.android.qqplugin.util;

/**
 * Names of the drawables that the screens use.
 */
public final class DrawableRes
{
	public static final String DEFAULT_LOGO = "tenpay_default_logo";
	public static final int REQUEST_ENTERPRISE_ICON = 1;
	public static final int REQUEST_QQ_INFO = 2;
	public static final String ad_detail = "tenpay_ad_detail";
	public static final String ad_dismiss = "tenpay_ad_dismiss";
	public static final String balanceIcon = "tenpay_balance_icon";
	public static final String codeFrame = "tenpay_code_frame";
	public static final String defaultFace = "tenpay_default_face";
	public static final String fingerprintIcon = "tenpay_fingerprint_icon";
	public static final String likeNormal = "tenpay_like_normal";
	public static final String likeSelected = "tenpay_like_selected";
	public static final String page_dot_normal = "tenpay_page_dot_normal";
	public static final String page_dot_selected = "tenpay_page_dot_selected";
	public static final String payTabNormal = "tenpay_pay_tab_normal";
	public static final String payTabSelected = "tenpay_pay_tab_selected";
	public static final String purseBackground = "tenpay_purse_background";
	public static final String purseLogo = "tenpay_purse_logo";
	public static final String qrcodeLogo = "tenpay_qrcode_logo";
	public static final String refreshButtonBackground = "tenpay_refresh_button_background";
	public static final String refreshDone = "tenpay_refresh_done";
	public static final String refreshNormal = "tenpay_refresh_normal";
	public static final String refreshPayCodeIcon = "tenpay_refresh_pay_code_icon";
	public static final String switchThumb = "tenpay_switch_thumb";
	public static final String switchTrack = "tenpay_switch_track";
	public static final String transTabNormal = "tenpay_trans_tab_normal";
	public static final String transTabSelected = "tenpay_trans_tab_selected";
	public static final String unlikeNormal = "tenpay_unlike_normal";
	public static final String unlikeSelected = "tenpay_unlike_selected";
}
