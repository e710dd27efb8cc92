/*
 * Layout ID numbers, each named layout_ plus eight hex digits with the same number in decimal as
 * its value, all under the prefix 0x7f0d. Like the other classes here, the fields are static but
 * not final.
 */
package com.dorrario.qres;

public final class MR$layout
{
  /**
   * Worked example: 0x7f0d0000 is 2131558400 and 0x331 is 817, giving 2131559217.
   */
  public static int layout_7f0d0331 = 2131559217;
  /**
   * 034d and 034e hold the two highest values but are declared near the top, so position says
   * nothing about order.
   */
  public static int layout_7f0d034d = 2131559245;
  public static int layout_7f0d034e = 2131559246;
  public static int layout_7f0d0332 = 2131559218;
  public static int layout_7f0d0333 = 2131559219;
  public static int layout_7f0d0334 = 2131559220;
  public static int layout_7f0d0335 = 2131559221;
  public static int layout_7f0d0336 = 2131559222;
  public static int layout_7f0d0337 = 2131559223;
  public static int layout_7f0d0338 = 2131559224;
  public static int layout_7f0d0339 = 2131559225;
  public static int layout_7f0d033a = 2131559226;
  public static int layout_7f0d033b = 2131559227;
  public static int layout_7f0d033c = 2131559228;
  public static int layout_7f0d033d = 2131559229;
  public static int layout_7f0d033e = 2131559230;
  public static int layout_7f0d033f = 2131559231;
  public static int layout_7f0d0340 = 2131559232;
  public static int layout_7f0d0341 = 2131559233;
  public static int layout_7f0d0342 = 2131559234;
  public static int layout_7f0d0343 = 2131559235;
  public static int layout_7f0d0344 = 2131559236;
  public static int layout_7f0d0345 = 2131559237;
  public static int layout_7f0d0346 = 2131559238;
  public static int layout_7f0d0347 = 2131559239;
  /**
   * No field exists for 0348 or 0349, so 0347 (2131559239) is followed by 034a (2131559242).
   */
  public static int layout_7f0d034a = 2131559242;
  public static int layout_7f0d034b = 2131559243;
  public static int layout_7f0d034c = 2131559244;
}
