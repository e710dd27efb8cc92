/*
 * Dialog button handler for the fee tips that, whichever button is pressed, refreshes the account
 * of the page's uin through AccountRefresher.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.AccountRefresher;

final class FeeTipsOkListener
	implements android.content.DialogInterface.OnClickListener
{

	FeeTipsOkListener(FeeTipsRunnable parent)
	{
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		AccountRefresher.refresh(parent.page.activity, parent.page.uin);
	}

	private FeeTipsRunnable parent;
}
