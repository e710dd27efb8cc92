/*
 * Keeps the change-phone screen's submit button enabled only while the watched field holds exactly
 * 3 characters and the host's phone field holds exactly 11. It logs an enable or disable event on
 * each change of state.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class PhoneTextWatcher
  implements TextWatcher
{
  private ChangePhoneActivity host;

  PhoneTextWatcher(ChangePhoneActivity activity)
  {
    this.host = activity;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    // setEnabled is called only when the state flips, so edits that keep the same outcome neither
    // log nor touch the button. Example: an 11-digit phone plus 3 characters enables submit once.
    if ((editable.length() == 3) && (this.host.phoneEditText.getText().length() == 11))
    {
      if (!this.host.submitButton.isEnabled())
      {
        TenpayReporter.addReportEntry(this.host.sessionId, this.host.pageId, "change.phone.enable", this.host.channelId, this.host.businessType, this.host.uin, this.host.token, this.host.extraData);
        this.host.submitButton.setEnabled(true);
      }
    }
    else if (this.host.submitButton.isEnabled())
    {
      TenpayReporter.addReportEntry(this.host.sessionId, this.host.pageId, "change.phone.disable", this.host.channelId, this.host.businessType, this.host.uin, this.host.token, this.host.extraData);
      this.host.submitButton.setEnabled(false);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
