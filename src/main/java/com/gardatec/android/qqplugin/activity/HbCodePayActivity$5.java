/*
 * Runnable that, when run, asks the owning activity to animate its brightness.
 */
package com.gardatec.android.qqplugin.activity;

class HbCodePayActivity$5
  implements Runnable
{
  final HbCodePayActivity activity;

  HbCodePayActivity$5(HbCodePayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.animateBrightness();
  }
}
