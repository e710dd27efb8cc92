/*
 * Takes a bitmap from an asynchronous load, scales it to a square of GraphbActivity.bitmapSize on
 * each side, rounds it, and shows it in the activity's imageView.
 */
package com.gardatec.android.qqplugin.pay;

import android.graphics.Bitmap;

import com.gardatec.android.qqplugin.util.ResultCallback;
import com.gardatec.android.qqplugin.util.Utils;

final class BitmapCallback
  implements ResultCallback
{
  private GraphbActivity owner;

  BitmapCallback(GraphbActivity owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onResult(Object result)
  {
    // A null or non-bitmap result leaves the image unchanged.
    if ((result != null) && ((result instanceof Bitmap)))
    {
      Bitmap localBitmap1 = (Bitmap)result;
      Bitmap localBitmap2 = Bitmap.createScaledBitmap(localBitmap1, GraphbActivity.bitmapSize, GraphbActivity.bitmapSize, true);
      Bitmap localBitmap3 = Utils.toRoundBitmap(localBitmap2);
      this.owner.imageView.setImageBitmap(localBitmap3);
    }
  }
}
