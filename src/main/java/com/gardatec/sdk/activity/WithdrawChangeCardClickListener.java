/*
 * Click handler that reports "cash.index.changecard" and then calls the activity's changeCard. The
 * event is therefore logged before the card switch starts.
 */
package com.gardatec.sdk.activity;

import android.view.View;

import com.gardatec.sdk.util.StatReporter;

final class WithdrawChangeCardClickListener
  implements View.OnClickListener
{
  final WithdrawActivity activity;

  WithdrawChangeCardClickListener(WithdrawActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    StatReporter.report(this.activity.statSource, this.activity.uin, this.activity.reportPageId, "cash.index.changecard", "", "", 2, "");
    this.activity.changeCard();
  }
}
