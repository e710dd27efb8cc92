package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class PwdResetDismissListener
  implements DialogInterface.OnDismissListener
{
  private ResponseHandler4 task;

  PwdResetDismissListener(ResponseHandler4 task)
  {
    this.task = task;
  }

  /**
   * Dismissing the dialog ends the page, so the result set beforehand reaches the caller.
   */
  public final void onDismiss(DialogInterface dialog)
  {
    this.task.page.finish();
  }
}
