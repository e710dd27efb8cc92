/*
 * Back-button handler for the bank selection screen: it reports "back" and then finishes the
 * activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class BankSelectBackClickListener implements View.OnClickListener
{
	private BankSelectActivity activity;
	
	BankSelectBackClickListener(BankSelectActivity activity)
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
