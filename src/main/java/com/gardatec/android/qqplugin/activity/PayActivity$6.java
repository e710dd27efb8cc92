package com.gardatec.android.qqplugin.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class PayActivity$6
  implements TextView.OnEditorActionListener
{
  final PayActivity activity;

  PayActivity$6(PayActivity activity)
  {
    this.activity = activity;
  }
  
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    // The Enter key is consumed even with fewer than six characters; a null event
    // returns false.
    if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
    {
      if (this.activity.getPasswd().length() > 5) {
        this.activity.mPayConfirmBtn.performClick();
      }
      return true;
    }
    return false;
  }
}
