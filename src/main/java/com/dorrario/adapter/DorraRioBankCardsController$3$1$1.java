package com.dorrario.adapter;

import android.view.View;

import unnamed.CachedDrawables;

class DorraRioBankCardsController$3$1$1
  implements Runnable
{
  final DorraRioBankCardsController$3$1 imageTask;
  final CachedDrawables cardImage;
  
  DorraRioBankCardsController$3$1$1(DorraRioBankCardsController$3$1 paramImageTask, CachedDrawables paramCachedDrawables)
  {
    this.imageTask = paramImageTask;
    this.cardImage = paramCachedDrawables;
  }
  
  /**
   * Runs on the UI thread. Each background is set only if its view is found and its drawable is
   * non-null, so SPFA cards leave the second view unchanged.
   */
  public void run()
  {
    View localView1 = this.imageTask.receiver.view.findViewById(2131373700);
    if ((localView1 != null) && (this.cardImage.normalDrawable != null)) {
      localView1.setBackgroundDrawable(this.cardImage.normalDrawable);
    }
    View localView2 = this.imageTask.receiver.view.findViewById(2131373708);
    if ((localView2 != null) && (this.cardImage.pressedDrawable != null)) {
      localView2.setBackgroundDrawable(this.cardImage.pressedDrawable);
    }
  }
}
