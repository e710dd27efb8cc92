/*
 * TimerTask run on the timer's own thread. It hands each tick to the activity's handler, and a
 * tick is skipped, without decrementing the countdown, while the handler is null.
 */
package com.gardatec.android.qqplugin.activity;

import java.util.TimerTask;

class PayActivity$12 extends TimerTask
{
  final PayActivity activity;

  PayActivity$12(PayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    if (this.activity.mHandler != null)
      this.activity.mHandler.post(new PayActivity$12$1(this));
  }
}
