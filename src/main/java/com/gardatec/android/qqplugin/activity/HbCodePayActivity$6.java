/*
 * Runnable that snapshots the activity's bottom layout, turns the image a quarter turn and sets
 * the result as the code frame's background.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

class HbCodePayActivity$6
  implements Runnable
{
  final HbCodePayActivity activity;

  HbCodePayActivity$6(HbCodePayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    Bitmap drawingCache = this.activity.getMagicDrawingCache(this.activity.bottomLayout);
    // A null snapshot leaves the code frame's background unchanged.
    if (drawingCache != null)
    {
      // Rotate the snapshot by 90 degrees for the code frame
      Matrix matrix = new Matrix();
      matrix.setRotate(90.0F);
      // Filtering is on (last argument true), and the 90-degree turn swaps width and height
      // relative to the snapshot.
      Bitmap rotatedBitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight(), matrix, true);
      this.activity.codeFrameImage.setBackgroundDrawable(new BitmapDrawable(rotatedBitmap));
    }
  }
}
