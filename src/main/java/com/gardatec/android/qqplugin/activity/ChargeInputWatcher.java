/*
 * Keeps the charge button's enabled state in step with the amount typed into the charge activity's
 * input field, re-checking after every edit. Only afterTextChanged does any work, and it changes
 * the button and reports an event only when the enabled state actually flips.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ChargeInputWatcher implements TextWatcher
{
  private ChargeActivity activity;

  ChargeInputWatcher(ChargeActivity chargeActivity)
  {
    this.activity = chargeActivity;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    // The activity's input field is read directly rather than the passed Editable. The field
    // counts as invalid when it is empty or when isAmountValid rejects it against the activity's
    // limit.
    if ((this.activity.inputEdit.getText().length() <= 0) || (!this.activity.isAmountValid(this.activity.inputEdit.getText().toString(), this.activity.limit)))
    {
      // Checking isEnabled first means a run of invalid edits reports the disable event only once.
      if (this.activity.chargeButton.isEnabled())
      {
        this.activity.chargeButton.setClickable(false);
        this.activity.chargeButton.setEnabled(false);
        TenpayReporter.addReportShort(this.activity.reportPage, this.activity.reportCode, "charge.index.disable", "", "", 2, "", this.activity.reportReceiver);
      }
      return;
    }
    // An already enabled button is left alone, so valid edits after the first send no further
    // enable events.
    if (this.activity.chargeButton.isEnabled())
      return;
    this.activity.chargeButton.setEnabled(true);
    this.activity.chargeButton.setClickable(true);
    if (this.activity.fingerprintEnabled)
    {
      TenpayReporter.addReportShort(this.activity.reportPage, this.activity.reportCode, "charge.index.enable", "", "", 2, "", this.activity.reportReceiver);
      return;
    }
    TenpayReporter.addReportShort(this.activity.reportPage, this.activity.reportCode, "charge.index.enable", "", "", 2, "", this.activity.reportReceiver);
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
