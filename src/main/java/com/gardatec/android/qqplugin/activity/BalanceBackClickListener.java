/*
 * Back button of the balance screen. It records "wallet.balance.keyback" when the click came from
 * the hardware back key and "wallet.balance.back" otherwise. For an external caller (fromOut), it
 * then sets plugin result 0 with an empty retmsg, and it finishes the activity in every case.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class BalanceBackClickListener
  implements View.OnClickListener
{
  private BalanceActivity activity;

  BalanceBackClickListener(BalanceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.activity.backPressed)
      TenpayReporter.addReportShort(this.activity.uin, this.activity.getReportPageId(), "wallet.balance.keyback", "", "", 2, "", this.activity.reportExtra);
    else
      TenpayReporter.addReportShort(this.activity.uin, this.activity.getReportPageId(), "wallet.balance.back", "", "", 2, "", this.activity.reportExtra);
    if (this.activity.fromOut)
    {
      Bundle result = new Bundle();
      result.putString("retmsg", "");
      this.activity.setPluginResult(0, result);
    }
    this.activity.finish();
  }
}
