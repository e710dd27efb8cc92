/*
 * Reports the change-card tap under "cash.index.changecard" and then asks WithdrawActivity to
 * switch the bank card. The report is sent before the switch starts.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ChangeCardClickListener
	implements android.view.View.OnClickListener
{

	ChangeCardClickListener(WithdrawActivity page)
	{
		this.page = page;
	}

	public final void onClick(View view)
	{
		TenpayReporter.buildReportShort(page.uin, page.reportType, "cash.index.changecard", "", "", 2, "", page.resultReceiver);
		WithdrawActivity.changeCard(page);
	}

	private WithdrawActivity page;
}
