package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class InputLengthWatcher
  implements TextWatcher
{
  private BindCardActivity page;

  InputLengthWatcher(BindCardActivity page)
  {
    this.page = page;
  }

  public final void afterTextChanged(Editable s)
  {
    // Acts only while the SMS page is shown. At least 6 trimmed characters enable submit.
    if (this.page.smsCodeLayout.getVisibility() == View.VISIBLE)
      if (this.page.smsCodeEdit.getText().toString().trim().length() > 5)
      {
        // Reports only when the enabled state actually flips, and never during an auto jump.
        if ((!this.page.smsSubmitButton.isEnabled()) && (!this.page.isAutoJump))
          this.page.reportAction("enable");
        this.page.smsSubmitButton.setClickable(true);
        this.page.smsSubmitButton.setEnabled(true);
      }
      else
      {
        if ((this.page.smsSubmitButton.isEnabled()) && (!this.page.isAutoJump))
          this.page.reportAction("disable");
        this.page.smsSubmitButton.setClickable(false);
        this.page.smsSubmitButton.setEnabled(false);
      }
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
