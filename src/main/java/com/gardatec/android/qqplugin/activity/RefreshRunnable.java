/*
 * Posted task that only passes IdentifyActivity's inputView to access$1000, without the mask
 * change that DismissViewRunnable also makes.
 */
package com.gardatec.android.qqplugin.activity;

final class RefreshRunnable implements Runnable
{
  private IdentifyActivity activity;

  RefreshRunnable(IdentifyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    IdentifyActivity.access$1000(this.activity.inputView);
  }
}
