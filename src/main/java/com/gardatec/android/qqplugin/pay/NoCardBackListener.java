/*
 * Dialog listener that logs the back action for the no-card case. It then dismisses the dialog,
 * returns RESULT_OK with no data and finishes the pay activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.DialogInterface;

final class NoCardBackListener
  implements DialogInterface.OnClickListener
{
  NoCardBackListener(QrCodePayActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.reportAction("paycode.non-card.", "back");
    dialog.dismiss();
    this.activity.finishWithResult(Activity.RESULT_OK, null);
    this.activity.finish();
  }
  private QrCodePayActivity activity;
}
