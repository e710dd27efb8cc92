/*
 * Decodes a card's white-mark image off the UI thread, caches the normal and pressed drawables by
 * image path in the controller's drawable cache, and then posts a WhiteMarkApplyTask to the
 * activity's UI thread. Decoding for one path is serialized by a lock object per path, kept in the
 * controller's extra map. Concurrent tasks for the same path therefore decode it once, and later
 * tasks reuse the cached entry.
 */
package com.dorrario.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import unnamed.BankCardBinder;
import com.dorrario.activity.BaseActivity;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.SafeBitmapDrawable;
import unnamed.CachedDrawables;

class DorraRioBankCardsController$WhiteMarkDecodeTask
  implements Runnable
{
  final DorraRioBankCardsController$WhiteMarkReceiver receiver;
  final String imagePath;
  
  DorraRioBankCardsController$WhiteMarkDecodeTask(DorraRioBankCardsController$WhiteMarkReceiver receiver, String imagePath)
  {
    this.receiver = receiver;
    this.imagePath = imagePath;
  }

  public void run()
  {
    // one lock object per image path
    synchronized (BankCardBinder.getExtraMap(this.receiver.controller))
    {
      // Creating the lock while holding the map's own monitor ensures that two tasks for the same
      // path receive the same lock object.
      if (BankCardBinder.getExtraMap(this.receiver.controller).get(this.imagePath) == null) {
        BankCardBinder.getExtraMap(this.receiver.controller).put(this.imagePath, new Object());
      }
    }
    synchronized (BankCardBinder.getExtraMap(this.receiver.controller).get(this.imagePath))
    {
      if ((CachedDrawables)BankCardBinder.getDrawableCache(this.receiver.controller).get(this.imagePath) == null)
      {
        Drawable pressedDrawable = null;
        SafeBitmapDrawable normalDrawable;
        try
        {
          normalDrawable = new SafeBitmapDrawable(this.imagePath);
        }
        catch (OutOfMemoryError e)
        {
          // Running out of memory while decoding ends the task silently. Nothing is cached, so a
          // later task may try again.
          return;
        }
        if (normalDrawable.getBitmap() == null) {
          return;
        }
        // Cards of type "SPFA" keep a null pressed drawable. Every other card needs a tinted copy
        // with a non-null bitmap, or nothing is cached.
        if (!"SPFA".equals(this.receiver.cardInfo.cardType))
        {
          pressedDrawable = DorraRioUtils.createColoredDrawable(normalDrawable, -16777216);
          if ((pressedDrawable == null) || (((BitmapDrawable)pressedDrawable).getBitmap() == null)) {
            return;
          }
        }
        CachedDrawables drawables = new CachedDrawables();
        drawables.normalDrawable = normalDrawable;
        drawables.pressedDrawable = pressedDrawable;
        BankCardBinder.getDrawableCache(this.receiver.controller).put(this.imagePath, drawables);
      }
    }
    // The cache is read again outside the lock, so a task that found the entry already cached
    // still applies it.
    CachedDrawables cached = (CachedDrawables)BankCardBinder.getDrawableCache(this.receiver.controller).get(this.imagePath);
    BaseActivity activity = BankCardBinder.getActivity(this.receiver.controller);
    // Skips the UI update when decoding left no entry or the activity is missing or finishing.
    if ((cached == null) || (activity == null) || (activity.isFinishing())) {
      return;
    }
    activity.runOnUiThread(new DorraRioBankCardsController$WhiteMarkApplyTask(this, cached));
  }
}
