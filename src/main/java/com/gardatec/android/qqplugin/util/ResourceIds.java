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
	public static int getAnimId(String name) { return ResourceUtil.getAnimId(context, name); }
	public static String getString2(Context c, String name) { return ResourceUtil.getString(c, name); }

	public static final String AMOUNT_UNIT = "amount_unit";
	public static final String BACK_TEXT = "back_text";
	public static final String BALANCE_RECORD = "balance_record";
	public static final String BIND_OK_SUBTITLE = "bind_ok_subtitle";
	public static final String BIND_OK_TITLE = "bind_ok_title";
	public static final String CONFIRM_TEXT = "confirm_text";
	public static final String CURRENCY_PREFIX = "currency_prefix";
	public static final String ERR_NET = "err_net";
	public static final String FORGET_PASS_TITLE = "forget_pass_title";
	public static final String HB_NEW_USER_TITLE = "hb_new_user_title";
	public static final String LOADING = "loading";
	public static final String LOADING_TEXT = "loading_text";
	public static final String PROTOCOL_TEXT = "protocol_text";
	public static final String REGISTER_BIND_OK_TIP = "register_bind_ok_tip";
	public static final String UNREGISTERED_MESSAGE = "unregistered_message";
	public static final String WITHDRAW_RECORD = "withdraw_record";
	public static final String activateSmsTitle = "activate_sms_title";
	public static final String addCardButton = "add_card_button";
	public static final String addFingerText = "add_finger_text";
	public static final String addFingerprint = "add_fingerprint";
	public static final String addFingerprintTip = "add_fingerprint_tip";
	public static final String back = "back";
	public static final String backText = "back_text";
	public static final String balanceUnit = "balance_unit";
	public static final String bindOkSubTitle = "bind_ok_sub_title";
	public static final String bindOkTitle = "bind_ok_title";
	public static final String callButton = "call_button";
	public static final String callMessage = "call_message";
	public static final String cancel = "cancel";
	public static final String cancelButton = "cancel_button";
	public static final String cancelText = "cancel_text";
	public static final String cardErrorLeftButton = "card_error_left_button";
	public static final String cardErrorRightButton = "card_error_right_button";
	public static final String cardTailPrefix = "card_tail_prefix";
	public static final String certClearedTip = "cert_cleared_tip";
	public static final String chooseTitle = "choose_title";
	public static final String closeConfirm = "close_confirm";
	public static final String closeConfirmMessage = "close_confirm_message";
	public static final String closeSuccess = "close_success";
	public static final String closeSuccessMessage = "close_success_message";
	public static final String close_text = "close_text";
	public static final String complete_text = "complete_text";
	public static final String conditionErrorRightButton = "condition_error_right_button";
	public static final String confirm = "confirm";
	public static final String confirmButton = "confirm_button";
	public static final String confirmText = "confirm_text";
	public static final String continueText = "continue_text";
	public static final String creditCardErrorMessage = "credit_card_error_message";
	public static final String debitCardErrorMessage = "debit_card_error_message";
	public static final String dialogButton = "dialog_button";
	public static final String dialogLeftButton = "dialog_left_button";
	public static final String errorLeftButton = "error_left_button";
	public static final String expiredPayCodeButton = "expired_pay_code_button";
	public static final String fingerChangedMessage = "finger_changed_message";
	public static final String fingerPayTitle = "finger_pay_title";
	public static final String fingerprintInvalid = "fingerprint_invalid";
	public static final String forgetPassTitle = "forget_pass_title";
	public static final String forget_pass_cancel = "forget_pass_cancel";
	public static final String forget_pass_reset = "forget_pass_reset";
	public static final String forget_pass_tips = "forget_pass_tips";
	public static final String goBack = "go_back";
	public static final String goBind = "go_bind";
	public static final String goIdentify = "go_identify";
	public static final String grapHbLoading = "grap_hb_loading";
	public static final String hbSenderFormat = "hb_sender_format";
	public static final String holdUpRightButton = "hold_up_right_button";
	public static final String identifyTip = "identify_tip";
	public static final String likePopupText = "like_popup_text";
	public static final String likeSummaryMiddle = "like_summary_middle";
	public static final String likeSummaryPrefix = "like_summary_prefix";
	public static final String likeSummarySuffix = "like_summary_suffix";
	public static final String loading = "loading";
	public static final String loadingLabel = "loading_label";
	public static final String loadingMessage = "loading_message";
	public static final String loadingText = "loading_text";
	public static final String loadingTip = "loading_tip";
	public static final String noFingerMessage = "no_finger_message";
	public static final String okText = "ok_text";
	public static final String openConfirmMessage = "open_confirm_message";
	public static final String openSuccess = "open_success";
	public static final String openSuccessMessage = "open_success_message";
	public static final String passwdErrorLeftButton = "passwd_error_left_button";
	public static final String passwdErrorRightButton = "passwd_error_right_button";
	public static final String passwdTitle = "passwd_title";
	public static final String passwordTitle = "password_title";
	public static final String payCodeErrorButton = "pay_code_error_button";
	public static final String payCodeTitle = "pay_code_title";
	public static final String pay_success_status = "pay_success_status";
	public static final String pay_verify_status = "pay_verify_status";
	public static final String paycodeTitle = "paycode_title";
	public static final String progressCanceled = "progress_canceled";
	public static final String promotionErrorTip = "promotion_error_tip";
	public static final String promotionFeeErrorButton = "promotion_fee_error_button";
	public static final String promotionFeeErrorMessage = "promotion_fee_error_message";
	public static final String promotion_format = "promotion_format";
	public static final String protocolBtnLeft = "protocol_btn_left";
	public static final String protocolBtnRight = "protocol_btn_right";
	public static final String protocolName = "protocol_name";
	public static final String protocolTitle = "protocol_title";
	public static final String purseSubTitle = "purse_sub_title";
	public static final String purseTitle = "purse_title";
	public static final String refreshPayCodeText = "refresh_pay_code_text";
	public static final String registerBindOk = "register_bind_ok";
	public static final String reopenPayCodeButton = "reopen_pay_code_button";
	public static final String repeatPasswordTitle = "repeat_password_title";
	public static final String request_error = "request_error";
	public static final String resendButtonText = "resend_button_text";
	public static final String resendLabel = "resend_label";
	public static final String resetPwdInfo = "reset_pwd_info";
	public static final String screenShotSaved = "screen_shot_saved";
	public static final String senderInfoFormat = "sender_info_format";
	public static final String smsAlertMessage = "sms_alert_message";
	public static final String smsAlertText = "sms_alert_text";
	public static final String smsVerifyTitle = "sms_verify_title";
	public static final String unlikePopupText = "unlike_popup_text";
	public static final String unregisteredTip = "unregistered_tip";
	public static final String userCanceled = "user_canceled";
	public static final String verifyMessage = "verify_message";
	public static final String verifyTitle = "verify_title";
	public static final String wxNotInstalled = "wx_not_installed";
	public static final String wxPayNotSupported = "wx_pay_not_supported";
	public static final String yuan = "yuan";
}
