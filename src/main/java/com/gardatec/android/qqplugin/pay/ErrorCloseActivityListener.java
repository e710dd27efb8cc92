/*
 * Listener of the dialog built by ErrorDialogTask. Pressing it closes the QrcodeHbActivity that
 * the task was created for.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class ErrorCloseActivityListener
  implements DialogInterface.OnClickListener
{
  ErrorCloseActivityListener(ErrorDialogTask task)
  {
    this.task = task;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.task.activity.closeActivity();
  }
  private ErrorDialogTask task;
}
