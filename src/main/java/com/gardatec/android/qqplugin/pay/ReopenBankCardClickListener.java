/*
 * On a tap, if bankCardText is hidden, shows it 200 ms later through WithdrawClickRunnable; a tap
 * while it is showing does nothing.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class ReopenBankCardClickListener
	implements android.view.View.OnClickListener
{

	ReopenBankCardClickListener(WithdrawActivity page)
	{
		this.page = page;
	}

	public final void onClick(View view)
	{
		if(page.bankCardText.getVisibility() == View.GONE)
			view.postDelayed(new WithdrawClickRunnable(this, view), 200L);
	}

	final WithdrawActivity page;
}
