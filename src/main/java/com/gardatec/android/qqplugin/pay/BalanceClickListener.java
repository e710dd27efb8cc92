/*
 * Opens MyBalanceActivity when the balance view is tapped, after reporting the click as a red
 * packet or theme event.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class BalanceClickListener
  implements View.OnClickListener
{
  private GraphbActivity owner;

  BalanceClickListener(GraphbActivity owner)
  {
    this.owner = owner;
  }

  public final void onClick(View view)
  {
    // Ignores clicks that come within a second of the last one
    if ((this.owner.balanceView.getVisibility() == View.VISIBLE) && (this.owner.lastClickTime + 1000L <= System.currentTimeMillis()))
    {
      // Recording the time here makes a second tap within 1000 ms fail the check above; a tap
      // while the view is not visible neither opens the page nor resets the timer.
      this.owner.lastClickTime = System.currentTimeMillis();
      if (!this.owner.isTheme)
        TenpayReporter.buildReportShort(this.owner.selfUin, this.owner.getPageFlag(), "redpackets.opened.balance", "", "", 2, "", this.owner.resultReceiver);
      else
        TenpayReporter.buildReportShort(this.owner.selfUin, this.owner.getPageFlag(), "theme.grap.balance", "", "", 2, "", this.owner.resultReceiver);
      Intent intent = new Intent(this.owner, MyBalanceActivity.class);
      this.owner.startActivity(intent);
    }
  }
}
