/*
 * Timer task that dismisses its TipDialog; TipDialog.show runs it from inside a wrapper task on
 * the Timer thread.
 */
package com.gardatec.android.qqplugin.dialog;

import java.util.TimerTask;

final class TipDismissTask extends TimerTask
{
  private TipDialog owner;

  TipDismissTask(TipDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    this.owner.dismiss();
  }
}
