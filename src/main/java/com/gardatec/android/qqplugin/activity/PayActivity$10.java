/*
 * Runnable that calls InputMethodManager.toggleSoftInput for the activity, which flips the soft
 * keyboard between shown and hidden each time it runs.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class PayActivity$10
  implements Runnable
{
  final PayActivity activity;

  PayActivity$10(PayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);
  }
}
