/*
 * Four style ID numbers under the prefix 0x7f10. Each value is the decimal of its name's hex:
 * 0x7f10028c is 2131755660.
 */
package com.dorrario.qres;

public final class MR$style
{
  public static int style_7f10028c = 2131755660;
  public static int style_7f100293 = 2131755667;
  public static int style_7f10029b = 2131755675;
  public static int style_7f1002a0 = 2131755680;
}
