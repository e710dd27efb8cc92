/*
 * Renders the barcode layout to a bitmap and shows it turned 90 degrees in the rotated barcode
 * view.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

class QrcodePayActivity$8
  implements Runnable
{
  final QrcodePayActivity activity;

  QrcodePayActivity$8(QrcodePayActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    Bitmap localBitmap1 = this.activity.getMagicDrawingCache(this.activity.mBarcodeLayout);
    // A null cache leaves the rotated view unchanged.
    if (localBitmap1 != null)
    {
      Matrix localMatrix = new Matrix();
      localMatrix.setRotate(90.0F);
      // Rotating by 90 swaps width and height, so a 600 by 200 layout gives a 200 by 600 bitmap.
      // The true flag filters while transforming.
      Bitmap localBitmap2 = Bitmap.createBitmap(localBitmap1, 0, 0, localBitmap1.getWidth(), localBitmap1.getHeight(), localMatrix, true);
      this.activity.mRotatedBarcodeImage.setBackgroundDrawable(new BitmapDrawable(localBitmap2));
    }
  }
}
