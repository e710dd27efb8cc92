/*
 * UI-thread step that puts the cached back and front drawables onto two child views of the card
 * view held by the outer result receiver.
 */
package com.dorrario.adapter;

import android.view.View;

import unnamed.CachedDrawables;

class DorraRioBankCardsController$4$1$1
  implements Runnable
{
  final DorraRioBankCardsController$4$1 loader;
  final CachedDrawables cachedDrawables;

  DorraRioBankCardsController$4$1$1(DorraRioBankCardsController$4$1 param1, CachedDrawables paramCachedDrawables)
  {
    this.loader = param1;
    this.cachedDrawables = paramCachedDrawables;
  }
  
  @Override
  public void run()
  {
    // Each view and each drawable is null-checked, so a missing view, or a card type whose front
    // drawable was left null, leaves that view as it was.
    View localView1 = loader.receiver.cardView.findViewById(2131431610);
    if ((localView1 != null) && (cachedDrawables.backDrawable != null)) {
      localView1.setBackgroundDrawable(cachedDrawables.backDrawable);
    }
    View localView2 = loader.receiver.cardView.findViewById(2131431614);
    if ((localView2 != null) && (cachedDrawables.frontDrawable != null)) {
      localView2.setBackgroundDrawable(cachedDrawables.frontDrawable);
    }
  }
}
