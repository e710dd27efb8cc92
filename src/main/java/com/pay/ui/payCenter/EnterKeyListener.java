/*
 * Starts payment on Enter only while the keyboard panel is visible and checkInput passes.
 * Exceptions on that path are dropped, and returning true marks every editor action as handled.
 */
package com.pay.ui.payCenter;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class EnterKeyListener
  implements TextView.OnEditorActionListener
{
  private APBuyInputNumActivity activity;
  
  EnterKeyListener(APBuyInputNumActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    // soft keyboard actions may come without a key event
    if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      try
      {
        if ((this.activity.keyboardWindow != null) && (this.activity.keyboardWindow.getVisibility() == View.VISIBLE) && (this.activity.checkInput())) {
          this.activity.dopay();
        }
      }
      catch (Exception e) {}
    }
    return true;
  }
}
