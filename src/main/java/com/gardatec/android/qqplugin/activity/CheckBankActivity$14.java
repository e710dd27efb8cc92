/*
 * Text watcher for the ID number field that validates only at exactly 18 characters, upper-casing
 * the text before calling invalidateID.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CheckBankActivity$14
  implements TextWatcher
{
  final CheckBankActivity activity;

  CheckBankActivity$14(CheckBankActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    // Text containing an asterisk is never validated, and other lengths leave the error state
    // untouched.
    if ((s.length() == 18) && (s.toString().indexOf('*') < 0))
    {
      // A true result counts as a pass: the error is cleared and an empty phone field takes focus.
      if (CheckBankActivity.invalidateID(s.toString().toUpperCase()))
      {
        if (this.activity.phoneInput.getText().toString().length() == 0)
          this.activity.phoneInput.requestFocus();
        this.activity.idNumberInput.clearError();
      }
      else
      {
        this.activity.idNumberInput.onError();
      }
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
