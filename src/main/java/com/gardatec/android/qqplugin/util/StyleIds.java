package com.gardatec.android.qqplugin.util;

/**
 * Names of the dialog styles.
 */
public final class StyleIds
{
	public static final String DIALOG = "qZoneInputDialog";
}
