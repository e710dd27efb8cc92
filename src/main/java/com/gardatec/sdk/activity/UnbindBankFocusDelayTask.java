/*
 * Runs 300 ms after the password field is focused. It shows the custom keyboard, binds it to the
 * password field and sets mode 3.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class UnbindBankFocusDelayTask
  implements Runnable
{
  final UnbindBankFocusListener owner;

  UnbindBankFocusDelayTask(UnbindBankFocusListener owner)
  {
    this.owner = owner;
  }

  public void run()
  {
    this.owner.activity.keyboardView.setVisibility(View.VISIBLE);
    this.owner.activity.keyboardView.setInputEditText(this.owner.activity.passwdEdit);
    this.owner.activity.keyboardView.setXMode(3);
  }
}
