/*
 * Confirm listener that, on confirm, posts an EnableCheckTask to the activity's handler to run 500
 * ms later.
 */
package com.gardatec.android.qqplugin.pay;

final class DelayedEnableCheck implements com.gardatec.android.qqplugin.dialog.OnConfirmListener
{
	final BindCardActivity2 activity;

	DelayedEnableCheck(BindCardActivity2 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		this.activity.handler.postDelayed(new EnableCheckTask(this), 500L);
	}
}
