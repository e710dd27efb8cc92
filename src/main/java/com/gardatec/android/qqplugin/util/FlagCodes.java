/*
 * Three mutable static int codes, 1, 2 and 6, each equal to the number in its name.
 */
package com.gardatec.android.qqplugin.util;

public final class FlagCodes {
	public static int code1 = 1;
	public static int code2 = 2;
	public static int code6 = 6;
}
