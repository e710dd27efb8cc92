package com.gardatec.android.qqplugin.pay;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask extends TimerTask
{
  private FriendPayActivity owner;

  CountdownTask(FriendPayActivity paramFriendPayActivity)
  {
    this.owner = paramFriendPayActivity;
  }

  /**
   * Each tick only posts a message, so the countdown work runs on handler2's looper.
   */
  public final void run()
  {
    Message localMessage = new Message();
    this.owner.handler2.sendMessage(localMessage);
  }
}
