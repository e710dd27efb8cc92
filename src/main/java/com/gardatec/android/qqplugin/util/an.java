package com.gardatec.android.qqplugin.util;

/** View id names of the plug-in's widgets (looked up with ar.g). */
public final class an {
	/** OkTipsDialog's text. */
	public static final String dB = "tenpay_ok_tips_text";
	/** QQToast's icon and text. */
	public static final String gf = "tenpay_toast_icon";
	public static final String gg = "tenpay_toast_text";
	/** The QR cards' title, logo, press highlight and amount. */
	public static final String gb = "qr_card_title";
	public static final String bW = "qr_card_logo";
	public static final String gG = "qr_card_highlight";
	public static final String l = "qr_card_amount";

	private an() {
	}
}
