/*
 * Enables or disables the unbind confirm button as the password text changes. Each switch is
 * reported as a stat event on page 103.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatec.sdk.util.StatReporter;

final class UnbindPwdWatcher
  implements TextWatcher
{
  final UnbindBankActivity activity;

  UnbindPwdWatcher(UnbindBankActivity activity)
  {
    this.activity = activity;
  }

  public void afterTextChanged(Editable s)
  {
    // The text is trimmed first, so spaces do not count: "12345 " has length 5 and leaves the
    // button disabled.
    if (this.activity.pwdEditText.getText().toString().trim().length() > 5)
    {
      // Acting only when the state flips means one stat event per transition, not one per
      // keystroke.
      if (!this.activity.confirmButton.isEnabled())
      {
        this.activity.confirmButton.setClickable(true);
        this.activity.confirmButton.setEnabled(true);
        StatReporter.report(this.activity.statSource, this.activity.uin, 103, "unbind.pwd.enable", "", "", 2, "");
      }
    }
    else if (this.activity.confirmButton.isEnabled())
    {
      this.activity.confirmButton.setClickable(false);
      this.activity.confirmButton.setEnabled(false);
      StatReporter.report(this.activity.statSource, this.activity.uin, 103, "unbind.pwd.disable", "", "", 2, "");
    }
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
