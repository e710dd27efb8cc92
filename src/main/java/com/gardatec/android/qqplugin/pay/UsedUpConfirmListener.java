/*
 * Listener of the network dialog shown for retcodes -1 and 59 at step 3. It logs the confirm
 * action and dismisses the dialog, leaving the activity open.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class UsedUpConfirmListener
  implements DialogInterface.OnClickListener
{
  UsedUpConfirmListener(ResultHandlerTask task)
  {
    this.task = task;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.task.activity.reportAction("paycode.used-up.", "confirm");
    dialog.dismiss();
  }

  private ResultHandlerTask task;
}
