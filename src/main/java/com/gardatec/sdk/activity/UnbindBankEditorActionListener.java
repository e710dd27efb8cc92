/*
 * Treats an Enter key event from the password editor as a submit.
 */
package com.gardatec.sdk.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class UnbindBankEditorActionListener
  implements TextView.OnEditorActionListener
{
  final UnbindBankActivity activity;

  UnbindBankEditorActionListener(UnbindBankActivity activity)
  {
    this.activity = activity;
  }

  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    boolean bool = false;
    // Enter is consumed even when nothing is submitted, for example with 5 characters. Events that
    // are null or not Enter return false, which leaves them to default handling.
    if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
    {
      if ((this.activity.passwdEdit.getInputText() != null) && (this.activity.passwdEdit.getInputText().length() > 5))
        this.activity.confirmButton.performClick();
      bool = true;
    }
    return bool;
  }
}
