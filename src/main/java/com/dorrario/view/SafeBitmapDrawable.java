package com.dorrario.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * draw skips a recycled bitmap instead of drawing it. Both methods are synchronized, so recycle
 * cannot run during a draw.
 */
public class SafeBitmapDrawable extends BitmapDrawable
{
  boolean recycled = false;

  public SafeBitmapDrawable(Resources paramResources, Bitmap paramBitmap)
  {
    super(paramResources, paramBitmap);
  }

  public SafeBitmapDrawable(String paramString)
  {
    super(paramString);
  }

  @Override
  public synchronized void draw(Canvas paramCanvas)
  {
    if ((!this.recycled) && (getBitmap() != null) && (!getBitmap().isRecycled()))
      super.draw(paramCanvas);
  }

  /**
   * Repeated calls recycle the bitmap only once.
   */
  public synchronized void recycle()
  {
    this.recycled = true;
    Bitmap localBitmap = getBitmap();
    if ((localBitmap != null) && (!localBitmap.isRecycled()))
      localBitmap.recycle();
    setCallback(null);
  }
}
