/*
 * On a focus change, posts the keyboard-showing task 300 ms later via the activity's handler.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class UnbindBankFocusListener
  implements View.OnFocusChangeListener
{
  final UnbindBankActivity activity;

  UnbindBankFocusListener(UnbindBankActivity activity)
  {
    this.activity = activity;
  }

  public void onFocusChange(View view, boolean hasFocus)
  {
    // The check uses passwdEdit's own focus, not the changed view, so a change on any watched view
    // schedules the task while the password field is focused.
    if (this.activity.passwdEdit.isFocused())
      this.activity.handler.postDelayed(new UnbindBankFocusDelayTask(this), 300L);
  }
}
