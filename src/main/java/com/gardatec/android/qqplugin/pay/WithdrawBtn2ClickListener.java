/*
 * Handles the second withdraw button. It calls MyBalanceActivity.dismissDialog, which sends the
 * type 4 request that leads to WithdrawActivity, then reports wallet.balance.cash, the same event
 * as WithdrawClickListener.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class WithdrawBtn2ClickListener implements View.OnClickListener{
	private MyBalanceActivity activity;
	WithdrawBtn2ClickListener(MyBalanceActivity context)
	{
		this.activity = context;
	}
	@Override
	public final void onClick(View v) 
	{
		//获取银行信息用于提现时选择
		activity.dismissDialog();
		TenpayReporter.buildReportShort(activity.uin, activity.getPageFlag(),
				"wallet.balance.cash", "", "",
				2, "", activity.reportReceiver);
	}
}
