/*
 * A bitmap drawable that stops drawing once its bitmap is recycled; draw and recycle share the
 * instance lock, so drawing never overlaps a recycle.
 */
package com.dorrario.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class SafeBitmapDrawable extends BitmapDrawable
{
  boolean recycled = false;

  public SafeBitmapDrawable(Resources res, Bitmap bitmap)
  {
    super(res, bitmap);
  }

  public SafeBitmapDrawable(String filepath)
  {
    super(filepath);
  }

  @Override
  public synchronized void draw(Canvas canvas)
  {
    if ((!this.recycled) && (getBitmap() != null) && (!getBitmap().isRecycled()))
      super.draw(canvas);
  }

  public synchronized void recycle()
  {
    // Set first so any later draw returns early, whatever state the bitmap is in.
    this.recycled = true;
    Bitmap bitmap = getBitmap();
    if ((bitmap != null) && (!bitmap.isRecycled()))
      bitmap.recycle();
    setCallback(null);
  }
}
