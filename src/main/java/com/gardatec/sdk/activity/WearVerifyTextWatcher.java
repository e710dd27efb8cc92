/*
 * Keeps the wear verify confirm button's state in line with the trimmed password length, using
 * more than 5 characters as the threshold.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import com.gardatec.android.qqplugin.activity.WearVerifyActivity;

public final class WearVerifyTextWatcher
  implements TextWatcher
{
  final WearVerifyActivity activity;

  public WearVerifyTextWatcher(WearVerifyActivity activity)
  {
    this.activity = activity;
  }

  public void afterTextChanged(Editable s)
  {
    if (this.activity.pwdEditText.getText().toString().trim().length() > 5)
    {
      // setClickable(true) runs only when the button was disabled, while setEnabled(true) runs on
      // every qualifying change.
      if (!this.activity.confirmButton.isEnabled())
        this.activity.confirmButton.setClickable(true);
      this.activity.confirmButton.setEnabled(true);
    }
    else
    {
      // Clickable is cleared only when the button was enabled and the password layout is visible.
      // Enabled is cleared for every short input.
      if ((this.activity.confirmButton.isEnabled()) && (this.activity.pwdLayout.getVisibility() == View.VISIBLE))
        this.activity.confirmButton.setClickable(false);
      this.activity.confirmButton.setEnabled(false);
    }
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
