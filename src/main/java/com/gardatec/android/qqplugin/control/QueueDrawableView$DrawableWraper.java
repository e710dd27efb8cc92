/*
 * Pairs a Drawable with an integer tag and its previous and current positions, so callers can fade
 * it by a fraction and track moves between positions.
 */
package com.gardatec.android.qqplugin.control;

import android.graphics.drawable.Drawable;

class QueueDrawableView$DrawableWraper
{
  public int tag;
  public Drawable drawable;
  public int previousIndex;
  public int currentIndex;

  public QueueDrawableView$DrawableWraper(Drawable drawable)
  {
    this.drawable = drawable;
  }

  public QueueDrawableView$DrawableWraper(Drawable drawable, int previousIndex, int currentIndex)
  {
    this.drawable = drawable;
    this.previousIndex = previousIndex;
    this.currentIndex = currentIndex;
  }

  public final void setAlphaFraction(float fraction, boolean reverse)
  {
    // Fraction 0.25 gives alpha 63, or 191 when reversed.
    float alpha = reverse ? 1.0F - fraction : fraction;
    this.drawable.setAlpha((int)(255.0F * alpha));
  }

  /**
   * The old current index moves into previousIndex first, so both ends of the latest move stay
   * available.
   */
  public final void setIndex(int index)
  {
    this.previousIndex = this.currentIndex;
    this.currentIndex = index;
  }
}
