package com.gardatec.android.qqplugin.util;

/**
 * Names of the strings that the pay screens show.
 */
public final class ResourceIdsPartB
{
	public static final String BTN_CONDITION_ERROR_RIGHT = "tenpay_btn_condition_error_right";
	public static final String BTN_DIALOG_LEFT = "tenpay_btn_dialog_left";
	public static final String BTN_GUIDE_FIRST = "tenpay_btn_guide_first";
	public static final String BTN_GUIDE_SECOND = "tenpay_btn_guide_second";
	public static final String BTN_GUIDE_THIRD = "tenpay_btn_guide_third";
	public static final String BTN_HOLD_UP_RIGHT = "tenpay_btn_hold_up_right";
	public static final String BTN_PASSWORD_ERROR_LEFT = "tenpay_btn_password_error_left";
	public static final String BTN_PASSWORD_ERROR_RIGHT = "tenpay_btn_password_error_right";
	public static final String BTN_PASSWORD_LIMIT_LEFT = "tenpay_btn_password_limit_left";
	public static final String BTN_PASSWORD_LIMIT_RIGHT = "tenpay_btn_password_limit_right";
	public static final String MSG_ERROR_CREDIT_CARD = "tenpay_msg_error_credit_card";
	public static final String MSG_ERROR_DEBIT_CARD = "tenpay_msg_error_debit_card";
	public static final String index184 = "tenpay_index184";
	public static final String index201 = "tenpay_index201";
	public static final String index207 = "tenpay_index207";
	public static final String index366 = "tenpay_index366";
	public static final String index368 = "tenpay_index368";
	public static final String index519 = "tenpay_index519";
	public static final String index96 = "tenpay_index96";
	public static final String requestLoadingTip = "tenpay_request_loading_tip";
}
