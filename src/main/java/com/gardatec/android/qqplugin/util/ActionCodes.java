/*
 * Holds numeric codes as static int fields whose value always equals the number in the field name,
 * so ActionCodes.code8 reads 8 and ActionCodes.code374 reads 374. The fields are not final, so
 * they are plain static variables read at run time rather than compile-time constants: they cannot
 * serve as switch case labels, and an assignment anywhere changes the value every later reader
 * sees.
 */
package com.gardatec.android.qqplugin.util;

/**
 * Final, with only static members, so it serves purely as a namespace. The same numbers also
 * appear in other classes here, such as 8 in RequestCodes and 72 in StateCodes and TypeCodes, so
 * an int value alone does not show which class's field it came from.
 */
public final class ActionCodes {
	public static int code8 = 8;
	public static int code11 = 11;
	public static int code14 = 14;
	public static int code17 = 17;
	public static int code33 = 33;
	public static int code72 = 72;
	public static int code73 = 73;
	public static int code74 = 74;
	/**
	 * From 99 to 109 the codes are unbroken. Elsewhere they are mostly scattered, with short runs
	 * only at 72 to 74, 182 to 188 and 195 to 201.
	 */
	public static int code99 = 99;
	public static int code100 = 100;
	public static int code101 = 101;
	public static int code102 = 102;
	public static int code103 = 103;
	public static int code104 = 104;
	public static int code105 = 105;
	public static int code106 = 106;
	public static int code107 = 107;
	public static int code108 = 108;
	public static int code109 = 109;
	public static int code116 = 116;
	public static int code119 = 119;
	public static int code120 = 120;
	public static int code126 = 126;
	public static int code136 = 136;
	public static int code142 = 142;
	public static int code146 = 146;
	public static int code147 = 147;
	public static int code150 = 150;
	public static int code152 = 152;
	public static int code155 = 155;
	public static int code156 = 156;
	public static int code158 = 158;
	public static int code159 = 159;
	public static int code161 = 161;
	public static int code162 = 162;
	public static int code165 = 165;
	public static int code169 = 169;
	public static int code182 = 182;
	public static int code183 = 183;
	public static int code184 = 184;
	public static int code185 = 185;
	public static int code186 = 186;
	public static int code187 = 187;
	public static int code188 = 188;
	public static int code195 = 195;
	public static int code196 = 196;
	public static int code197 = 197;
	public static int code198 = 198;
	public static int code199 = 199;
	public static int code200 = 200;
	public static int code201 = 201;
	public static int code204 = 204;
	public static int code205 = 205;
	public static int code230 = 230;
	public static int code232 = 232;
	public static int code234 = 234;
	/**
	 * After 234 the next codes are 373 and 374, the largest values in this class.
	 */
	public static int code373 = 373;
	public static int code374 = 374;
}
