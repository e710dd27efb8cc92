/*
 * Applies cached card drawables to the bank card's view on the UI thread. The normal drawable
 * becomes the background of one child view, and the pressed drawable becomes the background of
 * another.
 */
package com.dorrario.adapter;

import android.view.View;

import unnamed.CachedDrawables;

class DorraRioBankCardsController$WhiteMarkApplyTask
  implements Runnable
{
  final DorraRioBankCardsController$WhiteMarkDecodeTask imageTask;
  final CachedDrawables cardImage;
  
  DorraRioBankCardsController$WhiteMarkApplyTask(DorraRioBankCardsController$WhiteMarkDecodeTask imageTask, CachedDrawables cardImage)
  {
    this.imageTask = imageTask;
    this.cardImage = cardImage;
  }
  
  public void run()
  {
    View normalView = this.imageTask.receiver.view.findViewById(2131373700);
    if ((normalView != null) && (this.cardImage.normalDrawable != null)) {
      normalView.setBackgroundDrawable(this.cardImage.normalDrawable);
    }
    View pressedView = this.imageTask.receiver.view.findViewById(2131373708);
    // If the child view is missing or the drawable is null, that background is left unchanged.
    // This covers cards whose pressed drawable was never built.
    if ((pressedView != null) && (this.cardImage.pressedDrawable != null)) {
      pressedView.setBackgroundDrawable(this.cardImage.pressedDrawable);
    }
  }
}
