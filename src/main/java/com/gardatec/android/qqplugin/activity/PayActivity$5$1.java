/*
 * Posted task that shows the custom keyboard and binds it to the activity's password field, which
 * it reaches through the enclosing focus listener.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

class PayActivity$5$1
  implements Runnable
{
  final PayActivity$5 focusListener;

  PayActivity$5$1(PayActivity$5 focusListener)
  {
    this.focusListener = focusListener;
  }
  
  public void run()
  {
    this.focusListener.activity.mKeyboard.setVisibility(View.VISIBLE);
    this.focusListener.activity.mKeyboard.setInputEditText(this.focusListener.activity.mSixPasswdEdit);
  }
}
