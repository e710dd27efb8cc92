package com.gardatec.android.qqplugin.util;

/**
 * Names of the layouts that the plug-in's own views inflate.
 */
public final class LayoutIds
{
	public static final String circleProgressDialog = "qb_tenpay_circle_progress_dialog";
	public static final String connectionView = "qb_tenpay_fit_connection_view";
	public static final String DIALOG = "qb_tenpay_custom_dialog_temp";
	public static final String ICON_DIALOG = "qb_tenpay_custom_dialog_temp";
	public static final String QRCODE_START = "tenpay_qrcode_start";
	public static final String detailListItem = "tenpay_detail_list_item";
	public static final String hbCodePay = "tenpay_hb_code_pay";
	public static final String qrcodeHbPagerItem = "tenpay_qrcode_hb_pager_item";
	public static final String qrcode_hb_activity = "tenpay_qrcode_hb_activity";
}
