/*
 * Runs on each change of the password input and enables the confirm button once more than five
 * characters are present. Below that, the button is disabled.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.control.OnPasswdInputListener;

class PayActivity$4
  implements OnPasswdInputListener
{
  final PayActivity activity;

  PayActivity$4(PayActivity activity)
  {
    this.activity = activity;
  }
  
  public void onTextChange()
  {
    if (this.activity.mSixPasswdEdit.getInputText().length() > 5)
    {
      this.activity.mPayConfirmBtn.setEnabled(true);
      this.activity.mPayConfirmBtn.setClickable(true);
      // With mWindowStyle 0, typing the sixth character submits at once through a click. In other
      // styles the user must tap.
      if (this.activity.mWindowStyle == 0) {
        this.activity.mPayConfirmBtn.performClick();
      }
    }
    else
    {
      this.activity.mPayConfirmBtn.setClickable(false);
      this.activity.mPayConfirmBtn.setEnabled(false);
    }
  }
}
