/*
 * Toggles the withdraw confirm button from the password length. Each enable or disable transition
 * is reported with statAttach on the activity's page.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import com.gardatec.sdk.util.StatReporter;

final class WithdrawConfirmTextWatcher
  implements TextWatcher
{
  final WithdrawConfirmActivity activity;

  WithdrawConfirmTextWatcher(WithdrawConfirmActivity activity)
  {
    this.activity = activity;
  }

  public void afterTextChanged(Editable s)
  {
    // Text changes are ignored while the password layout is hidden, so the button keeps whatever
    // state it had.
    if (this.activity.pwdLayout.getVisibility() == View.VISIBLE)
    {
      // More than 5 characters are needed: a 6-character password enables the button and 5 does
      // not.
      if (this.activity.getPassword().length() > 5)
      {
        // Acting only on a state change keeps each stat event to one per transition.
        if (!this.activity.confirmButton.isEnabled())
        {
          StatReporter.report(this.activity.statSource, this.activity.uin, this.activity.reportPageId, "cash.pwd.enable", "", "", this.activity.statAttach, 2, "");
          this.activity.confirmButton.setEnabled(true);
          this.activity.confirmButton.setClickable(true);
        }
      }
      else if (this.activity.confirmButton.isEnabled())
      {
        StatReporter.report(this.activity.statSource, this.activity.uin, this.activity.reportPageId, "cash.pwd.disable", "", "", this.activity.statAttach, 2, "");
        this.activity.confirmButton.setClickable(false);
        this.activity.confirmButton.setEnabled(false);
      }
    }
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
