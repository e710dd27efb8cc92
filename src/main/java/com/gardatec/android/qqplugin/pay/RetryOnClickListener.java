/*
 * Listener passed with ReopenCancelListener to the reopen dialog. Pressing it calls
 * QrCodePayActivity.retryRequest for the task's activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class RetryOnClickListener
  implements DialogInterface.OnClickListener
{
  RetryOnClickListener(ResultHandlerTask task)
  {
    this.task = task;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    QrCodePayActivity.retryRequest(this.task.activity);
  }
  private ResultHandlerTask task;
}
