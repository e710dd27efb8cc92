package com.gardatec.sdk.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class WithdrawEditorActionListener
  implements TextView.OnEditorActionListener
{
  WithdrawEditorActionListener(WithdrawActivity paramWithdrawActivity)
  {
  }

  /**
   * Always returns false, so the default editor action always runs.
   */
  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    if (paramKeyEvent != null)
      paramKeyEvent.getKeyCode();
    return false;
  }
}
