package com.gardatec.sdk.activity;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask4 extends TimerTask
{

	final ResetPassActivity activity;

	CountdownTask4(ResetPassActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		// The Timer thread only sends a message. countdownHandler does the UI update.
		Message msg = new Message();
		activity.countdownHandler.sendMessage(msg);
	}
}
