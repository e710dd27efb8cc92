/*
 * Back button on the bank list: it reports a "back" event, then closes the screen without setting
 * a result.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class BankSelectBackListener implements android.view.View.OnClickListener
{

	final TenpayPluginSelectBankActivity activity;

	BankSelectBackListener(TenpayPluginSelectBankActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.report("back");
		activity.finish();
	}
}
