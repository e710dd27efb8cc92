/*
 * Seven mutable static int codes from 1 to 15 with gaps, each holding the number in its name.
 */
package com.gardatec.android.qqplugin.util;

public final class ResultCodes {
	public static int code1 = 1;
	public static int code6 = 6;
	public static int code10 = 10;
	public static int code12 = 12;
	public static int code13 = 13;
	public static int code14 = 14;
	public static int code15 = 15;
}
