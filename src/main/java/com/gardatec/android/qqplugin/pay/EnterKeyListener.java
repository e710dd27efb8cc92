/*
 * Lets an Enter key event from a text field click the activity's submit button, as if the user had
 * tapped it.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class EnterKeyListener
  implements TextView.OnEditorActionListener
{
  private BindBaseActivity inputView;

  EnterKeyListener(BindBaseActivity activity)
  {
    this.inputView = activity;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    // The event is null for soft-keyboard editor actions, so only real key events reach the
    // button.
    if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
      this.inputView.submitButton.performClick();
    // Returning false leaves the action unconsumed, so the text view's own handling still runs.
    return false;
  }
}
