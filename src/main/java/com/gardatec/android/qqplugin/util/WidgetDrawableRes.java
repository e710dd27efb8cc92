package com.gardatec.android.qqplugin.util;

/** Drawable names of the plug-in's widgets (looked up with WidgetResUtil.getDrawableId). */
public final class WidgetDrawableRes {
	/** QQToast's error (and default) icon. */
	public static final String TOAST_ICON_ERROR = "qb_tenpay_toast_icon_error";
	/** QQToast's success icon. */
	public static final String TOAST_ICON_SUCCESS = "qb_tenpay_toast_icon_success";

	private WidgetDrawableRes() {
	}
}
