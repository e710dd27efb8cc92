/*
 * Two color ID numbers. Each value is the decimal form of the hex in its name: 0x7f070218 is
 * 2131165720.
 */
package com.dorrario.qres;

public final class MR$color
{
  public static int color_7f070218 = 2131165720;
  public static int color_7f07021c = 2131165724;
}
