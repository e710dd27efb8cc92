package com.gardatec.android.qqplugin.pay;

import android.view.View;

/**
 * Title back button that reports "back" and closes without setting a result.
 */
final class BackClickListener6 implements View.OnClickListener
{
	private BankSelectActivity activity;
	
	BackClickListener6(BankSelectActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		activity.reportEvent("back");
		activity.finish();
	}
}
