package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class ChooseOptionClickListener implements View.OnClickListener
{
	private BindCardActivity owner;
	
	ChooseOptionClickListener(BindCardActivity owner)
	{
		this.owner = owner;
	}
	
	public final void onClick(final View view)
	{
		// The click is reported only when shouldReport is set; chooseCard runs either way.
		if(owner.shouldReport) owner.reportClick("choose");
		owner.chooseCard();
	}
}
