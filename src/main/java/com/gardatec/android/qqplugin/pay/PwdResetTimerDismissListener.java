package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class PwdResetTimerDismissListener
  implements DialogInterface.OnDismissListener
{
  private BindCardResponseHandler task;

  PwdResetTimerDismissListener(BindCardResponseHandler task)
  {
    this.task = task;
  }

  /**
   * Ends the page once the reset-success dialog is closed, the same as PwdResetDismissListener.
   */
  public final void onDismiss(DialogInterface dialog)
  {
    this.task.page.finish();
  }
}
