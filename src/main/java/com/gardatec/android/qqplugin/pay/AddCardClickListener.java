/*
 * Dialog listener that logs the add-card action and opens RealNameActivity, flagged as coming from
 * the QR code pay flow. Its result returns to the activity's onActivityResult under
 * REQUEST_BIND_CARD.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.Intent;

final class AddCardClickListener
  implements DialogInterface.OnClickListener
{
  AddCardClickListener(QrCodePayActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.reportAction("paycode.non-card.", "addcard");
    Intent intent = new Intent(this.activity, RealNameActivity.class);
    intent.putExtra("IsShiMing", true);
    intent.putExtra("from_qrcodepay", true);
    this.activity.startActivityForResult(intent, QrCodePayActivity.REQUEST_BIND_CARD);
  }
  private QrCodePayActivity activity;
}
