/*
 * Each timer tick posts a ResendCountdownRunnable to the owner's handler instead of changing views
 * on the timer thread. A null handler skips the tick, and the counter is left untouched.
 */
package com.gardatec.android.qqplugin.pay;

import java.util.TimerTask;

/**
*
*		重新发送按钮的倒计时定时任务
*
 */
final class ResendTimerTask extends TimerTask
{
	final BasePayActivity owner;

	ResendTimerTask(BasePayActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		if (this.owner.handler != null)
		{
			this.owner.handler.post(new ResendCountdownRunnable(this));
		}
	}
}
