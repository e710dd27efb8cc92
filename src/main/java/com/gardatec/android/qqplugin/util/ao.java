package com.gardatec.android.qqplugin.util;

/** Layout names of the plug-in's widgets (looked up with ar.d). */
public final class ao {
	/** OkTipsDialog: the tip that closes itself. */
	public static final String P = "qb_tenpay_ok_tips";
	/** QQToast: icon and text. */
	public static final String o = "qb_tenpay_toast";
	/** QrPayTypeCard: a way to pay by QR code. */
	public static final String ap = "qb_tenpay_qr_pay_type_card";
	/** QrTransUserCard: the payee of a QR transfer. */
	public static final String aq = "qb_tenpay_qr_trans_user_card";

	private ao() {
	}
}
