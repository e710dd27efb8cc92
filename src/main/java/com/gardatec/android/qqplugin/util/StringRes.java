package com.gardatec.android.qqplugin.util;

/**
 * Names of the strings that the screens show.
 */
public final class StringRes
{
	public static final String BALANCE_RECORD = "tenpay_balance_record";
	public static final String BALANCE_TITLE = "tenpay_balance_title";
	public static final String LOADING_TIP = "tenpay_loading_tip";
	public static final String WITHDRAW_RECORD = "tenpay_withdraw_record";
	public static final String back = "tenpay_back";
	public static final String bankCardTitle = "tenpay_bank_card_title";
	public static final String cancel = "tenpay_cancel";
	public static final String cardMenuPrimary = "tenpay_card_menu_primary";
	public static final String cardMenuSecondary = "tenpay_card_menu_secondary";
	public static final String code101 = "tenpay_code101";
	public static final String code121 = "tenpay_code121";
	public static final String code153 = "tenpay_code153";
	public static final String code170 = "tenpay_code170";
	public static final String code172 = "tenpay_code172";
	public static final String code182 = "tenpay_code182";
	public static final String code184 = "tenpay_code184";
	public static final String code193 = "tenpay_code193";
	public static final String code201 = "tenpay_code201";
	public static final String code207 = "tenpay_code207";
	public static final String code232 = "tenpay_code232";
	public static final String code247 = "tenpay_code247";
	public static final String code248 = "tenpay_code248";
	public static final String code251 = "tenpay_code251";
	public static final String code253 = "tenpay_code253";
	public static final String code276 = "tenpay_code276";
	public static final String code306 = "tenpay_code306";
	public static final String code312 = "tenpay_code312";
	public static final String code322 = "tenpay_code322";
	public static final String code323 = "tenpay_code323";
	public static final String code324 = "tenpay_code324";
	public static final String code340 = "tenpay_code340";
	public static final String code366 = "tenpay_code366";
	public static final String code367 = "tenpay_code367";
	public static final String code368 = "tenpay_code368";
	public static final String code369 = "tenpay_code369";
	public static final String code372 = "tenpay_code372";
	public static final String code373 = "tenpay_code373";
	public static final String code376 = "tenpay_code376";
	public static final String code380 = "tenpay_code380";
	public static final String code403 = "tenpay_code403";
	public static final String code405 = "tenpay_code405";
	public static final String code433 = "tenpay_code433";
	public static final String code453 = "tenpay_code453";
	public static final String code464 = "tenpay_code464";
	public static final String code494 = "tenpay_code494";
	public static final String code495 = "tenpay_code495";
	public static final String code500 = "tenpay_code500";
	public static final String code501 = "tenpay_code501";
	public static final String code503 = "tenpay_code503";
	public static final String code504 = "tenpay_code504";
	public static final String code517 = "tenpay_code517";
	public static final String code64 = "tenpay_code64";
	public static final String code65 = "tenpay_code65";
	public static final String code87 = "tenpay_code87";
	public static final String code88 = "tenpay_code88";
	public static final String code96 = "tenpay_code96";
	public static final String code99 = "tenpay_code99";
	public static final String fingerprintChecking = "tenpay_fingerprint_checking";
	public static final String fingerprintDialogButton = "tenpay_fingerprint_dialog_button";
	public static final String fingerprintRetryTip = "tenpay_fingerprint_retry_tip";
	public static final String fingerprintTooManyFailures = "tenpay_fingerprint_too_many_failures";
	public static final String imageSavedTip = "tenpay_image_saved_tip";
	public static final String likeSummaryMiddle = "tenpay_like_summary_middle";
	public static final String likeSummaryPrefix = "tenpay_like_summary_prefix";
	public static final String likeSummarySuffix = "tenpay_like_summary_suffix";
	public static final String loadError = "tenpay_load_error";
	public static final String smsButtonTitle = "tenpay_sms_button_title";
	public static final String telDialogConfirm = "tenpay_tel_dialog_confirm";
}
