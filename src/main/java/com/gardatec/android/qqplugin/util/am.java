package com.gardatec.android.qqplugin.util;

/** Drawable names of the plug-in's widgets (looked up with ar.c). */
public final class am {
	/** QQToast's error (and default) icon. */
	public static final String H = "qb_tenpay_toast_icon_error";
	/** QQToast's success icon. */
	public static final String dA = "qb_tenpay_toast_icon_success";

	private am() {
	}
}
