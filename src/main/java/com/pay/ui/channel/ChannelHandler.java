package com.pay.ui.channel;

import android.os.Handler;
import android.os.Message;

import unnamed.UiCommonMethod;

final class ChannelHandler extends Handler
{
	private APChannelActivity activity;
	
	ChannelHandler(APChannelActivity activity)
	{
		this.activity = activity;
	}
	
    public final void handleMessage(Message message)
    {
      // Only message 0 is handled: it updates the Tenpay channel and closes the wait dialog. All
      // other messages are ignored.
      if (message.what == 0) {
        // arg1 is the Tenpay user type, arg2 the balance and obj the bank list of the answer.
        APChannelActivity.updateTenpayChannel(activity, message.arg1, message.arg2, (java.util.ArrayList) message.obj);
        UiCommonMethod.dismissWaitDialogs();
      }
    }
  }
