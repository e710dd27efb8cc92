/*
 * Timer task that hands each tick to the activity's handler, which runs HbCodePayActivity$8$1.
 */
package com.gardatec.android.qqplugin.activity;

import java.util.TimerTask;

class HbCodePayActivity$8 extends TimerTask
{
  final HbCodePayActivity activity;

  HbCodePayActivity$8(HbCodePayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // Skips the tick when the activity is inactive or has no handler.
    if ((!HbCodePayActivity.isActive) || (this.activity.mHandler == null))
      return;
    this.activity.mHandler.post(new HbCodePayActivity$8$1(this));
  }
}
