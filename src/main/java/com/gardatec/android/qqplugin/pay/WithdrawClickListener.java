/*
 * Handles the first withdraw button exactly like WithdrawBtn2ClickListener: a type 4 request
 * through MyBalanceActivity.dismissDialog that ends in WithdrawActivity, followed by the
 * wallet.balance.cash report.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class WithdrawClickListener implements View.OnClickListener {
	private MyBalanceActivity activity;
	WithdrawClickListener(MyBalanceActivity context)
	{
		this.activity = context;
	}
	@Override
	public final void onClick(View v)
	{
		//获取银行信息用于提现时选择
		activity.dismissDialog();
		//提现上报
		TenpayReporter.buildReportShort(activity.uin, activity.getPageFlag(),
				"wallet.balance.cash", "", "",
				2, "", activity.reportReceiver);
}
}
