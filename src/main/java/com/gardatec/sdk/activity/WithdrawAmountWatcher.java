/*
 * Validates the withdraw amount on each edit and toggles the next button. A stat event is reported
 * on each enable or disable transition, split by whether a card is bound. The fee and the hint are
 * refreshed after every change.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatec.sdk.util.StatReporter;

final class WithdrawAmountWatcher
  implements TextWatcher
{
  final WithdrawActivity activity;

  WithdrawAmountWatcher(WithdrawActivity activity)
  {
    this.activity = activity;
  }

  public void afterTextChanged(Editable s)
  {
    String str = this.activity.amountEdit.getText().toString();
    // Accepts text that is non-empty and does not both start and end with ".", so "." alone fails
    // and ".5" passes this part. It must also pass isAmountValid against the balance given as a
    // string.
    if ((str.length() > 0) && ((!str.startsWith(".")) || (!str.endsWith("."))) && (WithdrawActivity.isAmountValid(this.activity, str, "" + this.activity.balance)))
    {
      if (!this.activity.nextButton.isEnabled())
      {
        this.activity.nextButton.setEnabled(true);
        if (this.activity.hasBindCard)
          StatReporter.report(this.activity.statSource, this.activity.uin, this.activity.reportPageId, "cash.index.enable", "", "", 2, "");
        else
          StatReporter.report(this.activity.statSource, this.activity.uin, this.activity.reportPageId, "cash.nocardindex.enable", "", "", 2, "");
      }
    }
    else
    {
      if (this.activity.nextButton.isEnabled())
      {
        this.activity.nextButton.setEnabled(false);
        if (this.activity.hasBindCard)
          StatReporter.report(this.activity.statSource, this.activity.uin, this.activity.reportPageId, "cash.index.disable", "", "", 2, "");
        else
          StatReporter.report(this.activity.statSource, this.activity.uin, this.activity.reportPageId, "cash.nocardindex.disable", "", "", 2, "");
      }
      // An amount that fails validation resets checkedAmount to -1, even when the button was
      // already disabled.
      this.activity.checkedAmount = -1L;
    }
    // Fee and hint refresh on every edit, whether or not the amount is valid.
    this.activity.refreshFee();
    this.activity.refreshHint();
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
