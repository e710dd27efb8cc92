/*
 * Listener of the stop dialog opened from the menu. It logs the stop action, then calls
 * QrCodePayActivity.stopPayment on the menu's activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class StopConfirmListener
  implements DialogInterface.OnClickListener
{
  StopConfirmListener(MenuClickListener menu)
  {
    this.menuListener = menu;
  }

  public final void onClick(DialogInterface dialog, int witch)
  {
    this.menuListener.activity.reportAction("paycode.stop.", "stop");
    QrCodePayActivity.stopPayment(this.menuListener.activity);
  }
  private MenuClickListener menuListener;
}
