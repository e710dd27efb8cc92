package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class HideAltViewRunnable implements Runnable
{
	private PayCardHost owner;
	
	HideAltViewRunnable(PayCardHost owner)
	{
		this.owner = owner;
	}
	
	public final void run()
	{
		// Same as HideViewRunnable, but resets the alternate panel.
		BindCardActivity.resetPanel(owner.activity.altPanel);
		owner.activity.popupPanel.setVisibility(View.GONE);
	}
}
