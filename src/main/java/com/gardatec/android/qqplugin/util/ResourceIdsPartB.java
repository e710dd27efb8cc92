package com.gardatec.android.qqplugin.util;

/**
 * Names of the strings that the pay screens show.
 */
public final class ResourceIdsPartB
{
	public static final String BTN_CONDITION_ERROR_RIGHT = "btn_condition_error_right";
	public static final String BTN_DIALOG_LEFT = "btn_dialog_left";
	public static final String BTN_GUIDE_FIRST = "btn_guide_first";
	public static final String BTN_GUIDE_SECOND = "btn_guide_second";
	public static final String BTN_GUIDE_THIRD = "btn_guide_third";
	public static final String BTN_HOLD_UP_RIGHT = "btn_hold_up_right";
	public static final String BTN_PASSWORD_ERROR_LEFT = "btn_password_error_left";
	public static final String BTN_PASSWORD_ERROR_RIGHT = "btn_password_error_right";
	public static final String BTN_PASSWORD_LIMIT_LEFT = "btn_password_limit_left";
	public static final String BTN_PASSWORD_LIMIT_RIGHT = "btn_password_limit_right";
	public static final String MSG_ERROR_CREDIT_CARD = "msg_error_credit_card";
	public static final String MSG_ERROR_DEBIT_CARD = "msg_error_debit_card";
	public static final String index184 = "index184";
	public static final String index201 = "index201";
	public static final String index207 = "index207";
	public static final String index366 = "index366";
	public static final String index368 = "index368";
	public static final String index519 = "index519";
	public static final String index96 = "index96";
	public static final String requestLoadingTip = "request_loading_tip";
}
