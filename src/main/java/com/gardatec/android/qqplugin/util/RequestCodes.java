/*
 * Holds seven mutable static int codes, each equal to the number in its name. It also holds two
 * final strings, which are compile-time constants copied into any class that uses them, so
 * changing one needs those classes recompiled.
 */
package com.gardatec.android.qqplugin.util;

public final class RequestCodes {
	public static int code7 = 7;
	public static int code8 = 8;
	public static int code9 = 9;
	public static int code11 = 11;
	public static int code12 = 12;
	public static int code14 = 14;
	public static int code16 = 16;
	/** The card screens' slide animations (anim names). */
	public static final String enterAnim = "qb_tenpay_in_from_right";
	public static final String exitAnim = "qb_tenpay_out_to_right";
}
