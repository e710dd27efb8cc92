package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

/**
 * Button handler for the ErrorDialogTask dialog: any press closes the activity.
 */
final class ErrorDialogClickListener3
  implements DialogInterface.OnClickListener
{
  ErrorDialogClickListener3(ErrorDialogTask task)
  {
    this.task = task;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.task.activity.closeActivity();
  }
  private ErrorDialogTask task;
}
