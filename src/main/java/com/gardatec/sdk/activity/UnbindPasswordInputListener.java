/*
 * On each password input, sets the confirm button enabled and clickable when the input exceeds 5
 * characters, and disabled otherwise. For example, 6 characters enable it and 5 disable it.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.view.OnPasswdInputListener;

final class UnbindPasswordInputListener
  implements OnPasswdInputListener
{
  final UnbindBankActivity activity;

  UnbindPasswordInputListener(UnbindBankActivity activity)
  {
    this.activity = activity;
  }

  public void onPasswdInput()
  {
    if (this.activity.passwdEdit.getInputText().length() > 5)
    {
      this.activity.confirmButton.setEnabled(true);
      this.activity.confirmButton.setClickable(true);
    }
    else
    {
      this.activity.confirmButton.setClickable(false);
      this.activity.confirmButton.setEnabled(false);
    }
  }
}
