package com.pay.ui.payCenter;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class EnterKeyListener
  implements TextView.OnEditorActionListener
{
  private APBuyInputNumActivity activity;
  
  EnterKeyListener(APBuyInputNumActivity paramAPBuyInputNumActivity)
  {
    this.activity = paramAPBuyInputNumActivity;
  }
  
  @Override
  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // soft keyboard actions may come without a key event
    if ((paramKeyEvent != null) && (paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      try
      {
        if ((this.activity.keyboardWindow != null) && (this.activity.keyboardWindow.getVisibility() == View.VISIBLE) && (this.activity.checkInput())) {
          this.activity.dopay();
        }
      }
      catch (Exception localException) {}
    }
    // Every action is consumed.
    return true;
  }
}
