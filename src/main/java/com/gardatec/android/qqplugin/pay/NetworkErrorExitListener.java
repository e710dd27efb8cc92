/*
 * Listener of the network-failure dialog raised by ResultHandlerTask. It dismisses the dialog,
 * sets RESULT_OK with no data through finishWithResult, then finishes the activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.DialogInterface;

final class NetworkErrorExitListener
  implements DialogInterface.OnClickListener
{
  NetworkErrorExitListener(ResultHandlerTask task)
  {
    this.task = task;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.task.activity.finishWithResult(Activity.RESULT_OK, null);
    this.task.activity.finish();
  }
  private ResultHandlerTask task;
}
