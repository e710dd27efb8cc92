package com.gardatec.android.qqplugin.util;

/**
 * Names of the strings and views that the red-packet pay screen uses.
 */
public final class ResIds
{
	public static final String AMOUNT_UNIT = "tenpay_amount_unit";
	public static final String REQUEST_TIP = "tenpay_request_tip";
	public static final String actionSheetCancel = "tenpay_action_sheet_cancel";
	public static final String addBankCard = "tenpay_add_bank_card";
	public static final String addCardText = "tenpay_add_card_text";
	public static final String cancel = "tenpay_cancel";
	public static final String cancelText = "tenpay_cancel_text";
	public static final String certClearedTip = "tenpay_cert_cleared_tip";
	public static final String codePayTitle = "tenpay_code_pay_title";
	public static final String confirmText = "tenpay_confirm_text";
	public static final String loading = "tenpay_loading";
	public static final String payCodeTitle = "tenpay_pay_code_title";
	public static final String promotionErrorMsg = "tenpay_promotion_error_msg";
	public static final String refreshText = "tenpay_refresh_text";
	public static final String reopenText = "tenpay_reopen_text";
	public static final String turnOnTitle = "tenpay_turn_on_title";
}
