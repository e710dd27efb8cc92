/*
 * Drawable ID numbers, each named drawable_ plus eight hex digits, with a value equal to that hex
 * number in decimal. All share the prefix 0x7f02. The fields are static but not final, so javac
 * does not inline them and each use reads the field at run time.
 */
package com.dorrario.qres;

public final class MR$drawable
{
  /**
   * Worked example: 0x7f020000 is 2130837504 and 0xbc7 is 3015, which gives 2130840519.
   */
  public static int drawable_7f020bc7 = 2130840519;
  public static int drawable_7f020bd1 = 2130840529;
  public static int drawable_7f020bec = 2130840556;
  public static int drawable_7f020bf2 = 2130840562;
  public static int drawable_7f020bf3 = 2130840563;
  /**
   * From bf6 through c01 the twelve fields are contiguous, 2130840566 up to 2130840577. Crossing
   * bff to c00 is just 3071 to 3072.
   */
  public static int drawable_7f020bf6 = 2130840566;
  public static int drawable_7f020bf7 = 2130840567;
  public static int drawable_7f020bf8 = 2130840568;
  public static int drawable_7f020bf9 = 2130840569;
  public static int drawable_7f020bfa = 2130840570;
  public static int drawable_7f020bfb = 2130840571;
  public static int drawable_7f020bfc = 2130840572;
  public static int drawable_7f020bfd = 2130840573;
  public static int drawable_7f020bfe = 2130840574;
  public static int drawable_7f020bff = 2130840575;
  public static int drawable_7f020c00 = 2130840576;
  public static int drawable_7f020c01 = 2130840577;
  public static int drawable_7f020c19 = 2130840601;
  public static int drawable_7f020c1a = 2130840602;
}
