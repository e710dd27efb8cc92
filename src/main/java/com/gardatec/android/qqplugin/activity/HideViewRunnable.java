package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class HideViewRunnable implements Runnable
{
	private PayCardHost owner;
	
	HideViewRunnable(PayCardHost owner)
	{
		this.owner = owner;
	}
	
	public final void run()
	{
		// The main panel is reset before the popup is hidden.
		BindCardActivity.resetPanel(owner.activity.mainPanel);
		owner.activity.popupPanel.setVisibility(View.GONE);
	}
}
