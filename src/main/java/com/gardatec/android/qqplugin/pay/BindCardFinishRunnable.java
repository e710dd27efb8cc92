/*
 * Runnable that finishes the BindCardActivity2 it holds when it is run.
 */
package com.gardatec.android.qqplugin.pay;

final class BindCardFinishRunnable implements Runnable
{
	private BindCardActivity2 activity;

	BindCardFinishRunnable(BindCardActivity2 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		this.activity.finish();
	}
}
