package com.gardatec.sdk.activity;

import android.os.Message;

import java.util.TimerTask;

final class ResetPassCountdownTask extends TimerTask
{

	final ResetPassActivity activity;

	ResetPassCountdownTask(ResetPassActivity activity)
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
