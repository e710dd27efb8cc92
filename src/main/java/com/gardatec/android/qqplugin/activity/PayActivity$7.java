/*
 * Enter-key handler for the verification-code field. With six or more characters it clicks the
 * verify confirm button.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class PayActivity$7
  implements TextView.OnEditorActionListener
{
  final PayActivity activity;

  PayActivity$7(PayActivity activity)
  {
    this.activity = activity;
  }
  
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    // Enter is consumed even when the code is too short. A null event returns false.
    if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
    {
      if (this.activity.mVerifyCodeEdit.getText().toString().length() > 5) {
        this.activity.mVerifyConfirmBtn.performClick();
      }
      return true;
    }
    return false;
  }
}
