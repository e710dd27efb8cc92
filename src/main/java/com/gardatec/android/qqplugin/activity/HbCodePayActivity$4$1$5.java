/*
 * Refresh button of the expired-code dialog, which resets isRefresh and requests a new pay code,
 * the same two calls case 1 of $15 makes on first display.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class HbCodePayActivity$4$1$5
  implements DialogInterface.OnClickListener
{
  final HbCodePayActivity$4$1 runner;

  HbCodePayActivity$4$1$5(HbCodePayActivity$4$1 runner)
  {
    this.runner = runner;
  }

  /**
   * Sends -1 and closes the activity but keeps the stored certificate id, unlike the cancel button
   * of the certificate dialog.
   */
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.runner.receiver.activity.sendCallback(-1, null);
    this.runner.receiver.activity.finish();
  }
}
