package com.gardatec.android.qqplugin.util;

/**
 * Names of the theme attributes that the views use (looked up with ResourceUtil.getAttrId).
 */
public final class AttrRes
{
	/** The default style of control.Switch. */
	public static final String switchStyle = "tenpay_switch_style";

	private AttrRes()
	{
	}
}
