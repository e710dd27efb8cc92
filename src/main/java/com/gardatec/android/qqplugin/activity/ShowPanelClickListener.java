package com.gardatec.android.qqplugin.activity;

import android.view.View;

/**
 * Shows the popup panel; the hide runnables set it back to GONE.
 */
final class ShowPanelClickListener implements View.OnClickListener
{
	private BindCardActivity owner;
	
	ShowPanelClickListener(BindCardActivity owner)
	{
		this.owner = owner;
	}
	
	public final void onClick(final View v)
	{
		owner.popupPanel.setVisibility(View.VISIBLE);
	}
}
