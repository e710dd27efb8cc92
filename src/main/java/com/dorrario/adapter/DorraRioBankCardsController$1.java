/*
 * Runnable that, when run, tells the stored callback that the cards have loaded; if the callback
 * is null, running it does nothing.
 */
package com.dorrario.adapter;

import unnamed.BankCardStackBinder;
import unnamed.CardsLoadedCallback;

public class DorraRioBankCardsController$1
  implements Runnable
{
  final BankCardStackBinder binder;
  final CardsLoadedCallback callback;

  public DorraRioBankCardsController$1(BankCardStackBinder paramBankCardStackBinder, CardsLoadedCallback paramCardsLoadedCallback)
  {
    this.binder = paramBankCardStackBinder;
    this.callback = paramCardsLoadedCallback;
  }
  
  @Override
  public void run()
  {
    if (callback != null) {
      callback.onCardsLoaded();
    }
  }
}
