/*
 * Watches the free-text payment password field and enables the next button once the trimmed text
 * has more than five characters, disabling it otherwise. Trace events are recorded only when the
 * button's enabled state changes.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class HbCodePayActivity$2
  implements TextWatcher
{
  final HbCodePayActivity activity;

  HbCodePayActivity$2(HbCodePayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    // Example: "12345" disables the button and "123456" enables it; because of trim, surrounding
    // spaces do not count.
    if (this.activity.payPasswdEdit.getText().toString().trim().length() > 5)
    {
      if (!this.activity.nextButton.isEnabled())
        this.activity.addTraceData("enable");
      this.activity.nextButton.setClickable(true);
      this.activity.nextButton.setEnabled(true);
      return;
    }
    // The disable trace is recorded only while the password layout is visible, so clearing the
    // field with that layout hidden, as case 1 of $15 does, records nothing.
    if ((this.activity.nextButton.isEnabled()) && (this.activity.turnOnPwdLayout.getVisibility() == View.VISIBLE))
      this.activity.addTraceData("disable");
    this.activity.nextButton.setClickable(false);
    this.activity.nextButton.setEnabled(false);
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
