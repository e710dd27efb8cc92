package com.dorrario.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import unnamed.BankCardBinder;
import com.dorrario.activity.BaseActivity;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.SafeBitmapDrawable;
import unnamed.CachedDrawables;

class DorraRioBankCardsController$3$1
  implements Runnable
{
  final DorraRioBankCardsController$3 receiver;
  final String imagePath;
  
  DorraRioBankCardsController$3$1(DorraRioBankCardsController$3 paramReceiver, String paramString)
  {
    this.receiver = paramReceiver;
    this.imagePath = paramString;
  }

  public void run()
  {
    // one lock object per image path
    synchronized (BankCardBinder.getExtraMap(this.receiver.controller))
    {
      // The lock object is created under the map's own lock, so two threads with the same path get
      // one shared object.
      if (BankCardBinder.getExtraMap(this.receiver.controller).get(this.imagePath) == null) {
        BankCardBinder.getExtraMap(this.receiver.controller).put(this.imagePath, new Object());
      }
    }
    // Locking per path lets different paths decode in parallel. Each path decodes at most once,
    // and a later thread finds the cached pair.
    synchronized (BankCardBinder.getExtraMap(this.receiver.controller).get(this.imagePath))
    {
      if ((CachedDrawables)BankCardBinder.getDrawableCache(this.receiver.controller).get(this.imagePath) == null)
      {
        Drawable localDrawable = null;
        SafeBitmapDrawable localSafeBitmapDrawable;
        try
        {
          localSafeBitmapDrawable = new SafeBitmapDrawable(this.imagePath);
        }
        catch (OutOfMemoryError localOutOfMemoryError)
        {
          // Out of memory while decoding: give up without caching, so a later result for this path
          // tries again.
          return;
        }
        if (localSafeBitmapDrawable.getBitmap() == null) {
          return;
        }
        // SPFA cards keep only the loader. Other cards also need a converted drawable with a
        // bitmap, or nothing is cached.
        if (!"SPFA".equals(this.receiver.cardInfo.cardType))
        {
          localDrawable = DorraRioUtils.createColoredDrawable(localSafeBitmapDrawable, -16777216);
          if ((localDrawable == null) || (((BitmapDrawable)localDrawable).getBitmap() == null)) {
            return;
          }
        }
        CachedDrawables localCachedDrawables1 = new CachedDrawables();
        localCachedDrawables1.normalDrawable = localSafeBitmapDrawable;
        localCachedDrawables1.pressedDrawable = localDrawable;
        BankCardBinder.getDrawableCache(this.receiver.controller).put(this.imagePath, localCachedDrawables1);
      }
    }
    // Read after the lock is released. It is null if decoding failed, and UI work is skipped once
    // the activity is gone.
    CachedDrawables localCachedDrawables2 = (CachedDrawables)BankCardBinder.getDrawableCache(this.receiver.controller).get(this.imagePath);
    BaseActivity localActivity = BankCardBinder.getActivity(this.receiver.controller);
    if ((localCachedDrawables2 == null) || (localActivity == null) || (localActivity.isFinishing())) {
      return;
    }
    localActivity.runOnUiThread(new DorraRioBankCardsController$3$1$1(this, localCachedDrawables2));
  }
}
