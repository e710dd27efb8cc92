package com.gardatec.android.qqplugin.util;

/**
 * Names of the strings and views that the red-packet pay screen uses.
 */
public final class ResIds
{
	public static final String AMOUNT_UNIT = "amount_unit";
	public static final String REQUEST_TIP = "request_tip";
	public static final String actionSheetCancel = "action_sheet_cancel";
	public static final String addBankCard = "add_bank_card";
	public static final String addCardText = "add_card_text";
	public static final String cancel = "cancel";
	public static final String cancelText = "cancel_text";
	public static final String certClearedTip = "cert_cleared_tip";
	public static final String codePayTitle = "code_pay_title";
	public static final String confirmText = "confirm_text";
	public static final String loading = "loading";
	public static final String payCodeTitle = "pay_code_title";
	public static final String promotionErrorMsg = "promotion_error_msg";
	public static final String refreshText = "refresh_text";
	public static final String reopenText = "reopen_text";
	public static final String turnOnTitle = "turn_on_title";
}
