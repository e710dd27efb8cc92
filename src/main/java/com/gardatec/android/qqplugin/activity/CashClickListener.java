/*
 * Cash button handler. It sends the code 4 cash-out request through requestCashOut, then records a
 * "wallet.balance.cash" report with source 2.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class CashClickListener
  implements View.OnClickListener
{
  private BalanceActivity activity;

  CashClickListener(BalanceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.requestCashOut();
    TenpayReporter.addReportShort(this.activity.uin, this.activity.getReportPageId(), "wallet.balance.cash", "", "", 2, "", this.activity.reportExtra);
  }
}
