package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener3
  implements TextView.OnEditorActionListener
{
  private BindBaseActivity owner;

  EditorActionListener3(BindBaseActivity paramBindBaseActivity)
  {
    this.owner = paramBindBaseActivity;
  }

  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Returning false keeps the default editor action.
    if ((paramKeyEvent != null) && (paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))
      this.owner.bankCardText.performClick();
    return false;
  }
}
