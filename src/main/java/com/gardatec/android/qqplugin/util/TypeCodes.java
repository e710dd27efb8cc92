/*
 * Holds mutable static int codes from 1 to 84 with gaps, each equal to the number in its name, and
 * three final String names. The strings share one prefix with each other and with the animation
 * names in RequestCodes. The ints are read at run time and can be reassigned; the strings are
 * compile-time constants inlined into callers.
 */
package com.gardatec.android.qqplugin.util;

public final class TypeCodes {
	public static int code1 = 1;
	public static int code2 = 2;
	/**
	 * The jump from 2 to 9 is the widest gap in the class; 3 through 8 have no fields.
	 */
	public static int code9 = 9;
	/**
	 * 10 to 13 are skipped.
	 */
	public static int code14 = 14;
	public static int code15 = 15;
	public static int code16 = 16;
	public static int code17 = 17;
	public static int code18 = 18;
	/**
	 * From here on each gap is a single value: 19, 21, 25, 27, 30, 32, 53, 62, 73, 75 and 82.
	 */
	public static int code20 = 20;
	public static int code22 = 22;
	public static int code23 = 23;
	public static int code24 = 24;
	public static int code26 = 26;
	public static int code28 = 28;
	public static int code29 = 29;
	public static int code31 = 31;
	public static int code33 = 33;
	public static int code34 = 34;
	public static int code35 = 35;
	public static int code36 = 36;
	public static int code37 = 37;
	public static int code38 = 38;
	public static int code39 = 39;
	public static int code40 = 40;
	public static int code41 = 41;
	public static int code42 = 42;
	public static int code43 = 43;
	public static int code44 = 44;
	public static int code45 = 45;
	public static int code46 = 46;
	public static int code47 = 47;
	public static int code48 = 48;
	public static int code49 = 49;
	public static int code50 = 50;
	public static int code51 = 51;
	public static int code52 = 52;
	public static int code54 = 54;
	public static int code55 = 55;
	public static int code56 = 56;
	public static int code57 = 57;
	public static int code58 = 58;
	public static int code59 = 59;
	public static int code60 = 60;
	public static int code61 = 61;
	public static int code63 = 63;
	public static int code64 = 64;
	public static int code65 = 65;
	public static int code66 = 66;
	public static int code67 = 67;
	public static int code68 = 68;
	public static int code69 = 69;
	public static int code70 = 70;
	public static int code71 = 71;
	public static int code72 = 72;
	public static int code74 = 74;
	public static int code76 = 76;
	public static int code77 = 77;
	public static int code78 = 78;
	public static int code79 = 79;
	public static int code80 = 80;
	public static int code81 = 81;
	public static int code83 = 83;
	public static int code84 = 84;
    /** Layout names of the wallet screens that look their layout up through ResourceIds. */
    public static final String wearpayAuthLayout = "qb_tenpay_wearpay_auth";
    public static final String bankCardInfo = "qb_tenpay_bankcard_info";
    /**
     * BALANCE_ACTIVITY uses the upper-case style while the two fields above use camelCase; the
     * naming style has no effect on the value.
     */
    public static final String BALANCE_ACTIVITY = "qb_tenpay_balance";
}
