/*
 * Holds one drawable together with its horizontal start, target and current x. The queue view sets
 * positions through these methods, moves currentX between start and target as the animation runs,
 * and fades the drawable in or out.
 */
package com.gardatec.sdk.view;

import android.graphics.drawable.Drawable;

public class QueueDrawableView$DrawableWraper
{
  public Drawable drawable;
  public int startX;
  public int targetX;
  public int currentX;

  public QueueDrawableView$DrawableWraper(Drawable d, int initX, int targetX) {
    this.drawable = d;
    this.startX = initX;
    this.targetX = targetX;
  }

  public QueueDrawableView$DrawableWraper(Drawable d) {
    this.drawable = d;
  }

  /**
   * The new move starts from the previous target, not from currentX.
   */
  public void moveTo(int x) {
    this.startX = this.targetX;
    this.targetX = x;
  }

  public void setPosition(int begin, int end, int current) {
    this.startX = begin;
    this.targetX = end;
    this.currentX = current;
  }

  public void interpolate(float value) {
    // Linear blend; e.g. start 100, target 0, value 0.5 gives currentX 50.
    this.currentX = (int)((this.targetX - this.startX) * value + this.startX);
  }

  public void applyAlpha(float progress, boolean out)
  {
    if (out) {
      progress = 1.0F - progress;
    }
    // E.g. progress 0.4 with out=true gives alpha (int)(255*0.6)=153.
    this.drawable.setAlpha((int)(255.0F * progress));
  }
}
