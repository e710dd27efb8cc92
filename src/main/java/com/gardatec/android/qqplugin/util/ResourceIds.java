package com.gardatec.android.qqplugin.util;

import android.content.Context;

/**
 * Resource names the screens look up by name at run time.
 */
public final class ResourceIds
{
	/** The application's context, for the look-ups that get none; set by the screens' base classes. */
	public static Context context;

	public static void init(Context c)
	{
		context = c.getApplicationContext();
	}

	public static int getStringId(String name) { return ResourceUtil.getStringId(context, name); }
	public static int getViewId(String name) { return ResourceUtil.getViewId(context, name); }
	public static int getViewId(int id) { return id; }
	public static int getStyleId(String name) { return ResourceUtil.getStyleId(context, name); }
	public static int getLayoutId(String name) { return ResourceUtil.getLayoutId(context, name); }
	public static int getAnimId(String name) { return ResourceUtil.getAnimId(context, name); }
	public static String getString2(Context c, String name) { return ResourceUtil.getString(c, name); }

	public static final String AMOUNT_UNIT = "tenpay_amount_unit";
	public static final String BACK_TEXT = "tenpay_back_text";
	public static final String BALANCE_RECORD = "tenpay_balance_record";
	public static final String BIND_OK_SUBTITLE = "tenpay_bind_ok_subtitle";
	public static final String BIND_OK_TITLE = "tenpay_bind_ok_title";
	public static final String CONFIRM_TEXT = "tenpay_confirm_text";
	public static final String CURRENCY_PREFIX = "tenpay_currency_prefix";
	public static final String ERR_NET = "tenpay_err_net";
	public static final String FORGET_PASS_TITLE = "tenpay_forget_pass_title";
	public static final String HB_NEW_USER_TITLE = "tenpay_hb_new_user_title";
	public static final String LOADING = "tenpay_loading";
	public static final String LOADING_TEXT = "tenpay_loading_text";
	public static final String PROTOCOL_TEXT = "tenpay_protocol_text";
	public static final String REGISTER_BIND_OK_TIP = "tenpay_register_bind_ok_tip";
	public static final String UNREGISTERED_MESSAGE = "tenpay_unregistered_message";
	public static final String WITHDRAW_RECORD = "tenpay_withdraw_record";
	public static final String activateSmsTitle = "tenpay_activate_sms_title";
	public static final String addCardButton = "tenpay_add_card_button";
	public static final String addFingerText = "tenpay_add_finger_text";
	public static final String addFingerprint = "tenpay_add_fingerprint";
	public static final String addFingerprintTip = "tenpay_add_fingerprint_tip";
	public static final String back = "tenpay_back";
	public static final String backText = "tenpay_back_text";
	public static final String balanceUnit = "tenpay_balance_unit";
	public static final String bindOkSubTitle = "tenpay_bind_ok_sub_title";
	public static final String bindOkTitle = "tenpay_bind_ok_title";
	public static final String callButton = "tenpay_call_button";
	public static final String callMessage = "tenpay_call_message";
	public static final String cancel = "tenpay_cancel";
	public static final String cancelButton = "tenpay_cancel_button";
	public static final String cancelText = "tenpay_cancel_text";
	public static final String cardErrorLeftButton = "tenpay_card_error_left_button";
	public static final String cardErrorRightButton = "tenpay_card_error_right_button";
	public static final String cardTailPrefix = "tenpay_card_tail_prefix";
	public static final String certClearedTip = "tenpay_cert_cleared_tip";
	public static final String chooseTitle = "tenpay_choose_title";
	public static final String closeConfirm = "tenpay_close_confirm";
	public static final String closeConfirmMessage = "tenpay_close_confirm_message";
	public static final String closeSuccess = "tenpay_close_success";
	public static final String closeSuccessMessage = "tenpay_close_success_message";
	public static final String close_text = "tenpay_close_text";
	public static final String complete_text = "tenpay_complete_text";
	public static final String conditionErrorRightButton = "tenpay_condition_error_right_button";
	public static final String confirm = "tenpay_confirm";
	public static final String confirmButton = "tenpay_confirm_button";
	public static final String confirmText = "tenpay_confirm_text";
	public static final String continueText = "tenpay_continue_text";
	public static final String creditCardErrorMessage = "tenpay_credit_card_error_message";
	public static final String debitCardErrorMessage = "tenpay_debit_card_error_message";
	public static final String dialogButton = "tenpay_dialog_button";
	public static final String dialogLeftButton = "tenpay_dialog_left_button";
	public static final String errorLeftButton = "tenpay_error_left_button";
	public static final String expiredPayCodeButton = "tenpay_expired_pay_code_button";
	public static final String fingerChangedMessage = "tenpay_finger_changed_message";
	public static final String fingerPayTitle = "tenpay_finger_pay_title";
	public static final String fingerprintInvalid = "tenpay_fingerprint_invalid";
	public static final String forgetPassTitle = "tenpay_forget_pass_title";
	public static final String forget_pass_cancel = "tenpay_forget_pass_cancel";
	public static final String forget_pass_reset = "tenpay_forget_pass_reset";
	public static final String forget_pass_tips = "tenpay_forget_pass_tips";
	public static final String goBack = "tenpay_go_back";
	public static final String goBind = "tenpay_go_bind";
	public static final String goIdentify = "tenpay_go_identify";
	public static final String grapHbLoading = "tenpay_grap_hb_loading";
	public static final String hbSenderFormat = "tenpay_hb_sender_format";
	public static final String holdUpRightButton = "tenpay_hold_up_right_button";
	public static final String identifyTip = "tenpay_identify_tip";
	public static final String likePopupText = "tenpay_like_popup_text";
	public static final String likeSummaryMiddle = "hbdetail_likeunliketips_middle";
	public static final String likeSummaryPrefix = "hbdetail_likeunliketips_prfix";
	public static final String likeSummarySuffix = "hbdetail_likeunliketips_suffix";
	public static final String loading = "tenpay_loading";
	public static final String loadingLabel = "tenpay_loading_label";
	public static final String loadingMessage = "tenpay_loading_message";
	public static final String loadingText = "tenpay_loading_text";
	public static final String loadingTip = "tenpay_loading_tip";
	public static final String noFingerMessage = "tenpay_no_finger_message";
	public static final String okText = "tenpay_ok_text";
	public static final String openConfirmMessage = "tenpay_open_confirm_message";
	public static final String openSuccess = "tenpay_open_success";
	public static final String openSuccessMessage = "tenpay_open_success_message";
	public static final String passwdErrorLeftButton = "tenpay_passwd_error_left_button";
	public static final String passwdErrorRightButton = "tenpay_passwd_error_right_button";
	public static final String passwdTitle = "tenpay_passwd_title";
	public static final String passwordTitle = "tenpay_password_title";
	public static final String payCodeErrorButton = "tenpay_pay_code_error_button";
	public static final String payCodeTitle = "tenpay_pay_code_title";
	public static final String pay_success_status = "tenpay_pay_success_status";
	public static final String pay_verify_status = "tenpay_pay_verify_status";
	public static final String paycodeTitle = "tenpay_paycode_title";
	public static final String progressCanceled = "tenpay_progress_canceled";
	public static final String promotionErrorTip = "tenpay_promotion_error_tip";
	public static final String promotionFeeErrorButton = "tenpay_promotion_fee_error_button";
	public static final String promotionFeeErrorMessage = "tenpay_promotion_fee_error_message";
	public static final String promotion_format = "tenpay_promotion_format";
	public static final String protocolBtnLeft = "tenpay_protocol_btn_left";
	public static final String protocolBtnRight = "tenpay_protocol_btn_right";
	public static final String protocolName = "tenpay_protocol_name";
	public static final String protocolTitle = "tenpay_protocol_title";
	public static final String purseSubTitle = "tenpay_purse_sub_title";
	public static final String purseTitle = "tenpay_purse_title";
	public static final String refreshPayCodeText = "tenpay_refresh_pay_code_text";
	public static final String registerBindOk = "tenpay_register_bind_ok";
	public static final String reopenPayCodeButton = "tenpay_reopen_pay_code_button";
	public static final String repeatPasswordTitle = "tenpay_repeat_password_title";
	public static final String request_error = "tenpay_request_error";
	public static final String resendButtonText = "tenpay_resend_button_text";
	public static final String resendLabel = "tenpay_resend_label";
	public static final String resetPwdInfo = "tenpay_reset_pwd_info";
	public static final String screenShotSaved = "tenpay_screen_shot_saved";
	public static final String senderInfoFormat = "tenpay_sender_info_format";
	public static final String smsAlertMessage = "tenpay_sms_alert_message";
	public static final String smsAlertText = "tenpay_sms_alert_text";
	public static final String smsVerifyTitle = "tenpay_sms_verify_title";
	public static final String unlikePopupText = "tenpay_unlike_popup_text";
	public static final String unregisteredTip = "tenpay_unregistered_tip";
	public static final String userCanceled = "tenpay_user_canceled";
	public static final String verifyMessage = "tenpay_verify_message";
	public static final String verifyTitle = "tenpay_verify_title";
	public static final String wxNotInstalled = "tenpay_wx_not_installed";
	public static final String wxPayNotSupported = "tenpay_wx_pay_not_supported";
	public static final String yuan = "tenpay_yuan";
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
	public static final String fingerprintVerifying = "tenpay_index201";
	public static final String fingerprintRetry = "tenpay_index207";
	public static final String index366 = "tenpay_index366";
	public static final String index368 = "tenpay_index368";
	public static final String index519 = "tenpay_index519";
	public static final String index96 = "tenpay_index96";
	public static final String requestLoadingTip = "tenpay_request_loading_tip";
}
