package com.gardatec.android.qqplugin.util;

/**
 * Names of the strings that the screens show.
 */
public final class ResultCodes2
{
	public static final String BALANCE_RECORD = "balance_record";
	public static final String BALANCE_TITLE = "balance_title";
	public static final String LOADING_TIP = "loading_tip";
	public static final String WITHDRAW_RECORD = "withdraw_record";
	public static final String back = "back";
	public static final String bankCardTitle = "bank_card_title";
	public static final String cancel = "cancel";
	public static final String cardMenuPrimary = "card_menu_primary";
	public static final String cardMenuSecondary = "card_menu_secondary";
	public static final String code101 = "code101";
	public static final String code121 = "code121";
	public static final String code153 = "code153";
	public static final String code170 = "code170";
	public static final String code172 = "code172";
	public static final String code182 = "code182";
	public static final String code184 = "code184";
	public static final String code193 = "code193";
	public static final String code201 = "code201";
	public static final String code207 = "code207";
	public static final String code232 = "code232";
	public static final String code247 = "code247";
	public static final String code248 = "code248";
	public static final String code251 = "code251";
	public static final String code253 = "code253";
	public static final String code276 = "code276";
	public static final String code306 = "code306";
	public static final String code312 = "code312";
	public static final String code322 = "code322";
	public static final String code323 = "code323";
	public static final String code324 = "code324";
	public static final String code340 = "code340";
	public static final String code366 = "code366";
	public static final String code367 = "code367";
	public static final String code368 = "code368";
	public static final String code369 = "code369";
	public static final String code372 = "code372";
	public static final String code373 = "code373";
	public static final String code376 = "code376";
	public static final String code380 = "code380";
	public static final String code403 = "code403";
	public static final String code405 = "code405";
	public static final String code433 = "code433";
	public static final String code453 = "code453";
	public static final String code464 = "code464";
	public static final String code494 = "code494";
	public static final String code495 = "code495";
	public static final String code500 = "code500";
	public static final String code501 = "code501";
	public static final String code503 = "code503";
	public static final String code504 = "code504";
	public static final String code517 = "code517";
	public static final String code64 = "code64";
	public static final String code65 = "code65";
	public static final String code87 = "code87";
	public static final String code88 = "code88";
	public static final String code96 = "code96";
	public static final String code99 = "code99";
	public static final String fingerprintChecking = "fingerprint_checking";
	public static final String fingerprintDialogButton = "fingerprint_dialog_button";
	public static final String fingerprintRetryTip = "fingerprint_retry_tip";
	public static final String fingerprintTooManyFailures = "fingerprint_too_many_failures";
	public static final String imageSavedTip = "image_saved_tip";
	public static final String likeSummaryMiddle = "like_summary_middle";
	public static final String likeSummaryPrefix = "like_summary_prefix";
	public static final String likeSummarySuffix = "like_summary_suffix";
	public static final String loadError = "load_error";
	public static final String smsButtonTitle = "sms_button_title";
	public static final String telDialogConfirm = "tel_dialog_confirm";
}
