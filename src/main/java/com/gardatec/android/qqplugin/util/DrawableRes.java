package com.gardatec.android.qqplugin.util;

/**
 * Names of the drawables that the screens use.
 */
public final class DrawableRes
{
	public static final String DEFAULT_LOGO = "default_logo";
	public static final int REQUEST_ENTERPRISE_ICON = 1;
	public static final int REQUEST_QQ_INFO = 2;
	public static final String ad_detail = "ad_detail";
	public static final String ad_dismiss = "ad_dismiss";
	public static final String balanceIcon = "balance_icon";
	public static final String codeFrame = "code_frame";
	public static final String defaultFace = "default_face";
	public static final String fingerprintIcon = "fingerprint_icon";
	public static final String likeNormal = "like_normal";
	public static final String likeSelected = "like_selected";
	public static final String page_dot_normal = "page_dot_normal";
	public static final String page_dot_selected = "page_dot_selected";
	public static final String payTabNormal = "pay_tab_normal";
	public static final String payTabSelected = "pay_tab_selected";
	public static final String purseBackground = "purse_background";
	public static final String purseLogo = "purse_logo";
	public static final String qrcodeLogo = "qrcode_logo";
	public static final String refreshButtonBackground = "refresh_button_background";
	public static final String refreshDone = "refresh_done";
	public static final String refreshNormal = "refresh_normal";
	public static final String refreshPayCodeIcon = "refresh_pay_code_icon";
	public static final String switchThumb = "switch_thumb";
	public static final String switchTrack = "switch_track";
	public static final String transTabNormal = "trans_tab_normal";
	public static final String transTabSelected = "trans_tab_selected";
	public static final String unlikeNormal = "unlike_normal";
	public static final String unlikeSelected = "unlike_selected";
}
