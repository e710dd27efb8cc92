/*
 * Editor action listener that ignores its constructor argument. It always returns false, so
 * default editor handling proceeds.
 */
package com.gardatec.sdk.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class WithdrawEditorActionListener
  implements TextView.OnEditorActionListener
{
  WithdrawEditorActionListener(WithdrawActivity activity)
  {
  }

  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    if (event != null)
      event.getKeyCode();
    return false;
  }
}
