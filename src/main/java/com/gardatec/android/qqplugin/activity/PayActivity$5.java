/*
 * Posts the keyboard display to the activity's handler instead of running it inside the focus
 * callback.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

class PayActivity$5
  implements View.OnFocusChangeListener
{
  final PayActivity activity;

  PayActivity$5(PayActivity activity)
  {
    this.activity = activity;
  }
  
  public void onFocusChange(View view, boolean hasFocus)
  {
    // Tests the password field's own focus and ignores hasFocus.
    if (this.activity.mSixPasswdEdit.isFocused()) {
      this.activity.mHandler.post(new PayActivity$5$1(this));
    }
  }
}
