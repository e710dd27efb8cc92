package com.gardatec.android.qqplugin.util;

/**
 * Names of the dimensions the red-packet detail screen uses.
 */
public final class DimenRes
{
	public static final String likeIconSize = "tenpay_like_icon_size";
	public static final String likeIconDetailSize = "tenpay_like_icon_detail_size";
	public static final String likePopupSize = "tenpay_like_popup_size";
}
