/*
 * Calls the panel's reload when run, so a reload can be handed to anything that takes a Runnable.
 */
package com.gardatec.android.qqplugin.pay;

final class ReloadRunnable
  implements Runnable
{
  private GraphbActivity panel;

  ReloadRunnable(GraphbActivity activity)
  {
    this.panel = activity;
  }

  @Override
  public final void run()
  {
    this.panel.reload();
  }
}
