package com.pay.ui.channel;

import android.os.Handler;
import android.os.Message;

final class ChannelHandler extends Handler
{
	private APChannelActivity activity;
	
	ChannelHandler(APChannelActivity activity)
	{
		this.activity = activity;
	}
	
    public final void handleMessage(Message message)
    {
      // Only message 0 is handled: it runs access$2000 and then stops the loading animation. All
      // other messages are ignored.
      if (message.what == 0) {
        APChannelActivity.access$2000(activity);
        activity.animationView.stopAnnimation();
      }
    }
  }
