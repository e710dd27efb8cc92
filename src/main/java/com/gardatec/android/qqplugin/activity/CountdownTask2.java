/*
 * Timer callback that posts each tick to the activity's handler, and drops the tick while that
 * handler is null.
 */
package com.gardatec.android.qqplugin.activity;

import java.util.TimerTask;

final class CountdownTask2 extends TimerTask
{

	CountdownTask2(PayActivity3 payactivity3)
	{
		owner = payactivity3;
	}

	public final void run()
	{
		if(owner.handler != null)
		{
			owner.handler.post(new CountdownTick2(this));
		}
	}

	PayActivity3 owner;
}
