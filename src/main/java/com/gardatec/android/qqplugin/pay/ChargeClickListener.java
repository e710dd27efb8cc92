/*
 * Starts the charge flow when the deposit button is tapped. It asks MyBalanceActivity for the
 * charge bank list, whose type 2 result opens ChargeActivity, and then reports the
 * wallet.balance.charge event.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ChargeClickListener implements View.OnClickListener{
	private MyBalanceActivity activity;
	ChargeClickListener(MyBalanceActivity context)
	{
		this.activity = context;
	}
	@Override
	public final void onClick(View v)
	{
		activity.requestChargeBankList();
		TenpayReporter.buildReportShort(activity.uin, activity.getPageFlag(),
				"wallet.balance.charge", "", "",
				2, "", activity.reportReceiver);
	}
}
