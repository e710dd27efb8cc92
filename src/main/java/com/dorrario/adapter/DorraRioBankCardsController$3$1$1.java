package com.dorrario.adapter;

import android.view.View;

import unnamed.DrawablePair;

class DorraRioBankCardsController$3$1$1
  implements Runnable
{
  final DorraRioBankCardsController$3$1 imageTask;
  final DrawablePair cardImage;
  
  DorraRioBankCardsController$3$1$1(DorraRioBankCardsController$3$1 paramImageTask, DrawablePair paramDrawablePair)
  {
    this.imageTask = paramImageTask;
    this.cardImage = paramDrawablePair;
  }
  
  /**
   * Runs on the UI thread. Each background is set only if its view is found and its drawable is
   * non-null, so SPFA cards leave the second view unchanged.
   */
  public void run()
  {
    View localView1 = this.imageTask.receiver.view.findViewById(2131373700);
    if ((localView1 != null) && (this.cardImage.primaryDrawable != null)) {
      localView1.setBackgroundDrawable(this.cardImage.primaryDrawable);
    }
    View localView2 = this.imageTask.receiver.view.findViewById(2131373708);
    if ((localView2 != null) && (this.cardImage.secondaryDrawable != null)) {
      localView2.setBackgroundDrawable(this.cardImage.secondaryDrawable);
    }
  }
}
