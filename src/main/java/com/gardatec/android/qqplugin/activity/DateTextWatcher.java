/*
 * Keeps the date screen's submit button enabled only while the watched field holds exactly 3
 * characters and the host's date field holds exactly 5, logging an enable or disable event
 * whenever the button's state flips.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class DateTextWatcher
  implements TextWatcher
{
  private DateChangeActivity host;

  DateTextWatcher(DateChangeActivity activity)
  {
    this.host = activity;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    // Example: 3 characters here with a 5-character date enables submit, while 2 characters or a
    // 4-character date disable it. Events are logged only on transitions, but setEnabled runs on
    // every edit.
    if ((editable.length() == 3) && (this.host.dateEditText.getText().length() == 5))
    {
      if (!this.host.submitButton.isEnabled())
        TenpayReporter.addReportEntry(this.host.sessionId, this.host.pageId, "change.date.enable", this.host.channelId, this.host.businessType, this.host.uin, this.host.token, this.host.extraData);
      this.host.submitButton.setEnabled(true);
      return;
    }
    if (this.host.submitButton.isEnabled())
      TenpayReporter.addReportEntry(this.host.sessionId, this.host.pageId, "change.date.disable", this.host.channelId, this.host.businessType, this.host.uin, this.host.token, this.host.extraData);
    this.host.submitButton.setEnabled(false);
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
