package com.dorrario.qres;

/**
 * index_zero and index_one are positions inside rollText. They stay right only while rollText
 * keeps that attribute order.
 */
public final class R$styleable
{
  public static int index_one = 1;
  public static int index_zero = 0;
  public static int[] rollText;
  
  static
  {
    // This copies the array reference, not the elements. Both R classes share one array, so a
    // write through either one is seen by the other.
    rollText = com.tencent.mobileqq.R.styleable.rollText;
  }
}
