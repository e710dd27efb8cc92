package com.gardatec.android.qqplugin.util;

/** View id names of the plug-in's widgets (looked up with WidgetResUtil.getViewId). */
public final class WidgetIdRes {
	/** OkTipsDialog's text. */
	public static final String OK_TIPS_TEXT = "tenpay_ok_tips_text";
	/** QQToast's icon and text. */
	public static final String TOAST_ICON = "tenpay_toast_icon";
	public static final String TOAST_TEXT = "tenpay_toast_text";
	/** The QR cards' title, logo, press highlight and amount. */
	public static final String QR_CARD_TITLE = "qr_card_title";
	public static final String QR_CARD_LOGO = "qr_card_logo";
	public static final String QR_CARD_HIGHLIGHT = "qr_card_highlight";
	public static final String QR_CARD_AMOUNT = "qr_card_amount";

	private WidgetIdRes() {
	}
}
