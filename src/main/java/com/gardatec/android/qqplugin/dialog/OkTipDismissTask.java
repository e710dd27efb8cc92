/*
 * Timer task that dismisses its OkTipDialog when run, on the Timer thread started by
 * OkTipDialog.show.
 */
package com.gardatec.android.qqplugin.dialog;

import java.util.TimerTask;

final class OkTipDismissTask extends TimerTask
{
  private OkTipDialog owner;

  OkTipDismissTask(OkTipDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    this.owner.dismiss();
  }
}
