package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class PwdResetDismissListener
  implements DialogInterface.OnDismissListener
{
  private BindCardResponseHandler task;

  PwdResetDismissListener(BindCardResponseHandler task)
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
