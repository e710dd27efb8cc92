/*
 * Timer task for the resend countdown. Each run posts a ResendCountdownTick to the activity's
 * handler, so the button is updated on that handler's thread rather than on the timer thread.
 */
package com.gardatec.android.qqplugin.pay;

import android.widget.Button;

import java.util.TimerTask;

/**
 * Class: ResendCountdownTask
 * PACKAGE: com.gardatec.android.qqplugin.pay
 * DESCRIPTION:
 *     重发倒计时的任务
 */
final class ResendCountdownTask extends TimerTask
{
	final PayActivity activity;
	final Button button;
	
	ResendCountdownTask(PayActivity activity, Button button)
	{
		this.activity = activity;
		this.button = button;
	}

	@Override
	public final void run()
	{
		// No tick is posted while the handler is null.
		if (activity.handler != null)
		{
			activity.handler.post(new ResendCountdownTick(this));
		}
	}
}
