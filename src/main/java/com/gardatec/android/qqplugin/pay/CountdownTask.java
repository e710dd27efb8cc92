package com.gardatec.android.qqplugin.pay;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask extends TimerTask
{
  private FriendPayActivity owner;

  CountdownTask(FriendPayActivity activity)
  {
    this.owner = activity;
  }

  /**
   * Each tick only posts a message, so the countdown work runs on countdownHandler's looper.
   */
  public final void run()
  {
    this.owner.countdownHandler.sendMessage(new Message());
  }
}
