package com.dorrario.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import unnamed.BankCardsController;
import unnamed.BitmapUtils;
import unnamed.BitmapLoader;
import unnamed.DrawablePair;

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
    synchronized (BankCardsController.getCards(this.receiver.controller))
    {
      // The lock object is created under the map's own lock, so two threads with the same path get
      // one shared object.
      if (BankCardsController.getCards(this.receiver.controller).get(this.imagePath) == null) {
        BankCardsController.getCards(this.receiver.controller).put(this.imagePath, new Object());
      }
    }
    // Locking per path lets different paths decode in parallel. Each path decodes at most once,
    // and a later thread finds the cached pair.
    synchronized (BankCardsController.getCards(this.receiver.controller).get(this.imagePath))
    {
      if ((DrawablePair)BankCardsController.getTagMap(this.receiver.controller).get(this.imagePath) == null)
      {
        Drawable localDrawable = null;
        BitmapLoader localBitmapLoader;
        try
        {
          localBitmapLoader = new BitmapLoader(this.imagePath);
        }
        catch (OutOfMemoryError localOutOfMemoryError)
        {
          // Out of memory while decoding: give up without caching, so a later result for this path
          // tries again.
          return;
        }
        if (localBitmapLoader.getBitmap() == null) {
          return;
        }
        // SPFA cards keep only the loader. Other cards also need a converted drawable with a
        // bitmap, or nothing is cached.
        if (!"SPFA".equals(this.receiver.cardInfo.cardType))
        {
          localDrawable = BitmapUtils.toDrawable(localBitmapLoader, -16777216);
          if ((localDrawable == null) || (((BitmapDrawable)localDrawable).getBitmap() == null)) {
            return;
          }
        }
        DrawablePair localDrawablePair1 = new DrawablePair();
        localDrawablePair1.primaryDrawable = localBitmapLoader;
        localDrawablePair1.secondaryDrawable = localDrawable;
        BankCardsController.getTagMap(this.receiver.controller).put(this.imagePath, localDrawablePair1);
      }
    }
    // Read after the lock is released. It is null if decoding failed, and UI work is skipped once
    // the activity is gone.
    DrawablePair localDrawablePair2 = (DrawablePair)BankCardsController.getTagMap(this.receiver.controller).get(this.imagePath);
    if ((localDrawablePair2 == null) || (BankCardsController.getActivity(this.receiver.controller) == null) || (BankCardsController.getActivity(this.receiver.controller).isFinishing())) {
      return;
    }
    BankCardsController.getActivity(this.receiver.controller).runOnUiThread(new DorraRioBankCardsController$3$1$1(this, localDrawablePair2));
  }
}
