/*
 * Background task that decodes the image at imagePath into back and front drawables, caches them
 * per path in the binder and then posts a UI update. A shared lock map, guarded by its own
 * monitor, hands out one lock object per path. Concurrent loads of the same path therefore decode
 * it only once, and the others wait and reuse the cached entry.
 */
package com.dorrario.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dorrario.activity.BaseActivity;
import unnamed.BankCardStackBinder;
import unnamed.CachedDrawables;
import unnamed.LocalBitmapDrawable;
import unnamed.DorraRioCommonUtil;

class DorraRioBankCardsController$4$1
  implements Runnable
{
  final DorraRioBankCardsController$4 receiver;
  final String imagePath;

  DorraRioBankCardsController$4$1(DorraRioBankCardsController$4 param1, String paramString)
  {
    this.receiver = param1;
    this.imagePath = paramString;
  }
  
  @Override
  public void run()
  {
    // Creating the per-path lock under the map's monitor stops two threads from installing
    // different lock objects for the same path.
    synchronized (BankCardStackBinder.getLockMap(receiver.binder))
    {
      if (BankCardStackBinder.getLockMap(receiver.binder).get(imagePath) == null) {
        BankCardStackBinder.getLockMap(receiver.binder).put(imagePath, new Object());
      }
    }
    Object localObject1 = BankCardStackBinder.getLockMap(receiver.binder).get(imagePath);
    synchronized (localObject1)
    {
      // This check runs again inside the per-path lock, so a thread that waited finds the entry
      // its predecessor cached and skips decoding.
      if ((CachedDrawables)BankCardStackBinder.getDrawableCache(receiver.binder).get(imagePath) == null)
      {
        Drawable localObject2 = null;
        LocalBitmapDrawable localLocalBitmapDrawable;
        try
        {
          localLocalBitmapDrawable = new LocalBitmapDrawable(imagePath);
        }
        catch (OutOfMemoryError localOutOfMemoryError)
        {
          // Running out of memory while decoding ends the task quietly, with nothing cached, so a
          // later result for this path can try again.
          return;
        }
        if (localLocalBitmapDrawable.getBitmap() == null) {
          return;
        }
        // Card types other than "SPFA" get a recoloured front drawable; for "SPFA", frontDrawable
        // stays null and only the back view is set.
        if (!"SPFA".equals(receiver.bankCard.cardType))
        {
          localObject2 = DorraRioCommonUtil.createColoredDrawable(localLocalBitmapDrawable, -16777216);
          if ((localObject2 == null) || (((BitmapDrawable)localObject2).getBitmap() == null)) {
            return;
          }
        }
        CachedDrawables localCachedDrawables = new CachedDrawables();
        localCachedDrawables.backDrawable = localLocalBitmapDrawable;
        localCachedDrawables.frontDrawable = localObject2;
        BankCardStackBinder.getDrawableCache(receiver.binder).put(imagePath, localCachedDrawables);
      }
    }
    // The cache is read again outside the lock, because another thread may have filled it.
    CachedDrawables localCachedDrawables = (CachedDrawables)BankCardStackBinder.getDrawableCache(receiver.binder).get(imagePath);
    BaseActivity localActivity = BankCardStackBinder.getActivity(receiver.binder);
    // The UI update is posted only while the activity exists and is not finishing.
    if ((localCachedDrawables != null) && (localActivity != null) && (!localActivity.isFinishing())) {
      localActivity.runOnUiThread(new DorraRioBankCardsController$4$1$1(this, localCachedDrawables));
    }
  }
}
