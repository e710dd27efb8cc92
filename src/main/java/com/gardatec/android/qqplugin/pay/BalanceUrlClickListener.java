/*
 * Opens the balance notice link through MyBalanceActivity.openLink when the notice row is tapped,
 * reaching the activity through the BalanceResultRunnable that attached it.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class BalanceUrlClickListener implements View.OnClickListener {

	private String url;
	private BalanceResultRunnable parent;

	BalanceUrlClickListener(BalanceResultRunnable parent, String url)
	{
		this.parent = parent;
		this.url = url;
	}

	@Override
	public final void onClick(View view)
	{
		StringBuffer sb = new StringBuffer(url);
		parent.balanceActivity.openLink(sb.toString());
	}
}
