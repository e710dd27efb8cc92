package com.gardatec.android.qqplugin.pay;

import android.os.Message;

import java.util.TimerTask;

final class BindCardCountdownTask
  extends TimerTask
{
  private BindCardActivity page;

  BindCardCountdownTask(BindCardActivity page)
  {
    this.page = page;
  }

  /**
   * Runs on the Timer thread, so UI work is handed to countdownHandler. The message carries
   * nothing.
   */
  public final void run()
  {
    Message message = new Message();
    this.page.countdownHandler.sendMessage(message);
  }
}
