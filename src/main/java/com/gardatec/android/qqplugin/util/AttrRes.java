package com.gardatec.android.qqplugin.util;

/**
 * Names of the theme attributes looked up at runtime through ResourceUtil.getAttrId.
 */
public final class AttrRes
{
	public static final String switchStyle = "qb_tenpay_switchStyle";
}
