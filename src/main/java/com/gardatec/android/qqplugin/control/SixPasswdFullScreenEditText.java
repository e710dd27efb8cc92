/*
 * Draws a password field as PASSWORD_LENGTH boxes divided by thin lines, with a dot for each typed
 * character, then moves the left padding past the filled boxes.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class SixPasswdFullScreenEditText extends SixPasswdDialogEditText
{
  public SixPasswdFullScreenEditText(Context context)
  {
    super(context, null);
    this.linePaint.setColor(-2171170);
  }

  public SixPasswdFullScreenEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.linePaint.setColor(-2171170);
  }

  protected final void drawBoxes(Canvas canvas)
  {
    int width = getWidth();
    int height = getHeight();
    // Half a density unit, truncated; at density 1 this is 0, so it is clamped to one pixel.
    int lineWidth = (int)(0.5D * this.density);
    if (lineWidth == 0)
      lineWidth = 1;
    // The width minus five dividers is split evenly: width 600, lineWidth 1 and PASSWORD_LENGTH 6
    // give 99.
    int boxWidth = (width - 5 * lineWidth) / PASSWORD_LENGTH;
    int inputLen = getInputText().length();
    int i;
    for (i = 0; i < PASSWORD_LENGTH - 1; ++i)
    	canvas.drawRect((i + 1) * boxWidth + i * lineWidth, 0.0F, (boxWidth + lineWidth) * (i + 1), height, this.linePaint);
    for (i = 0; i < inputLen; ++i)
    	canvas.drawCircle(boxWidth / 2 + (boxWidth + lineWidth) * i, height / 2, DOT_RADIUS_DP * this.density, this.dotPaint);
    // Full input sets the padding to the whole width, which pushes the content area to the right
    // edge.
    if (inputLen == PASSWORD_LENGTH)
      setPadding(width, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    else
      setPadding((boxWidth + lineWidth) * inputLen + this.paddingLeft, getPaddingTop(), getPaddingRight(), getPaddingBottom());
  }
}
