/*
 * Listener passed with ReopenListener to the reopen dialog for retcode 131721031. It calls
 * QrCodePayActivity.retryRequest on the task's activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class ReopenRetryOnClickListener
  implements DialogInterface.OnClickListener
{
  ReopenRetryOnClickListener(ResultHandlerTask task)
  {
    this.task = task;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    QrCodePayActivity.retryRequest(this.task.activity);
  }
  private ResultHandlerTask task;
}
