/*
 * Timer task that asks the input method to show the soft keyboard for a view.
 */
package com.pay.ui.common;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
   final InputMethodManager inputMethodManager;
   final View view;


   ShowKeyboardTask(APActivity activity, InputMethodManager manager, View view) {
      this.inputMethodManager = manager;
      this.view = view;
   }

   @Override
   public void run() {
      // A request the input method may decline.
      this.inputMethodManager.showSoftInput(this.view, InputMethodManager.SHOW_IMPLICIT);
   }
}
