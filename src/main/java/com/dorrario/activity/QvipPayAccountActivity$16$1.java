/*
 * Loads a bank logo bitmap from imageResPath on an executor thread and stores it in the activity's
 * mBankLogoDrawableCache. It then hands the bitmap to mHandler as message 7, with the original
 * bundle as data and the drawable as obj.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Message;

import com.dorrario.view.SafeBitmapDrawable;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.ArrayList;

class QvipPayAccountActivity$16$1
  implements Runnable
{
  final QvipPayAccountActivity$16 receiver;
  final Bundle resultData;
  final String imageResPath;

  QvipPayAccountActivity$16$1(QvipPayAccountActivity$16 receiver, Bundle resultData, String imageResPath) {
    this.receiver = receiver;
    this.resultData = resultData;
    this.imageResPath = imageResPath;
  }
  
  public void run()
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIG5OwJaa7Xexa9AoeAnvKtvLwE0svs5Ytkw1gvSq7Z3O3Z4nvN1vgEp66/vSDfpGwwgPuIaSo8HH/wadnIJieb4tL0CmUzafTa");
    String imageId = this.resultData.getString("image_id");
    SafeBitmapDrawable drawable;
    try
    {
      drawable = new SafeBitmapDrawable(this.imageResPath);
    }
    catch (OutOfMemoryError e)
    {
      // Running out of memory while decoding abandons the load without sending a message.
      return;
    }
    // A drawable without a bitmap is dropped silently.
    if (drawable.getBitmap() != null)
    {
      QvipPayAccountActivity$DrawableCacheUnit cacheUnit = new QvipPayAccountActivity$DrawableCacheUnit(drawable);
      // The cache map is locked while its per-id list is fetched or created and the unit is added,
      // so concurrent tasks cannot both create a list for the same id.
      synchronized (this.receiver.activity.mBankLogoDrawableCache)
      {
        ArrayList unitList = (ArrayList)this.receiver.activity.mBankLogoDrawableCache.get(imageId);
        if (unitList == null)
        {
          unitList = new ArrayList();
          this.receiver.activity.mBankLogoDrawableCache.put(imageId, unitList);
        }
        // Each load appends a new unit, so one image id can hold several drawables; the unit is
        // marked used at once because it is handed out below.
        unitList.add(cacheUnit);
        cacheUnit.isUsed = true;
      }
      Message message = new Message();
      message.what = 7;
      message.setData(this.resultData);
      message.obj = cacheUnit.drawable;
      if (this.receiver.activity.mHandler != null) {
        this.receiver.activity.mHandler.sendMessage(message);
      }
    }
  }
}
