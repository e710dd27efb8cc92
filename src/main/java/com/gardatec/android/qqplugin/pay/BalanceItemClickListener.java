/*
 * Click handler that selects pay type 0 for its row and then hides the pay-type chooser layout.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class BalanceItemClickListener
  implements View.OnClickListener
{
  BalanceItemClickListener(QrCodePayActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.selectPayType(0L);
    this.activity.payTypeLayout.setVisibility(View.GONE);
  }
  private QrCodePayActivity activity;
}
