/*
 * Asks the input method manager to show the soft keyboard for one view when a Timer runs this
 * task. SHOW_IMPLICIT marks the request as not coming directly from the user.
 */
package com.pay.ui.common;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class KeyboardShowTask extends TimerTask
{
  private InputMethodManager inputMethodManager;
  private View view;

  KeyboardShowTask(APActivity activity, InputMethodManager inputMethodManager, View view)
  {
    this.inputMethodManager = inputMethodManager;
    this.view = view;
  }
  public final void run() {
    this.inputMethodManager.showSoftInput(this.view, InputMethodManager.SHOW_IMPLICIT);
  }
}
