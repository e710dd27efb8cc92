package com.gardatec.android.qqplugin.util;

/** Layout names of the plug-in's widgets (looked up with WidgetResUtil.getLayoutId). */
public final class WidgetLayoutRes {
	/** OkTipsDialog: the tip that closes itself. */
	public static final String OK_TIPS = "qb_tenpay_ok_tips";
	/** QQToast: icon and text. */
	public static final String TOAST = "qb_tenpay_toast";
	/** QrPayTypeCard: a way to pay by QR code. */
	public static final String QR_PAY_TYPE_CARD = "qb_tenpay_qr_pay_type_card";
	/** QrTransUserCard: the payee of a QR transfer. */
	public static final String QR_TRANS_USER_CARD = "qb_tenpay_qr_trans_user_card";

	private WidgetLayoutRes() {
	}
}
