package com.dorrario.qres;

/**
 * Style resource ids, not final, so callers read them at run time.
 */
public final class R$style
{
  public static int style_a = 2131624814;
  public static int style_b = 2131624816;
  public static int style_c = 2131624565;
  public static int style_d = 2131624161;
}
