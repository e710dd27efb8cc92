/*
 * Handles the refresh button on the post-top-up screen: it records the confirm event and reruns
 * queryBalance, which starts a new request on each click.
 */
package com.pay.account;

import android.view.View;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class SaveSuccRefreshListener
implements android.view.View.OnClickListener
{

	private APBalanceSaveSuccActivity activity;

	SaveSuccRefreshListener(APBalanceSaveSuccActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View view)
	{
		APDataReportManager.getInstance().insertData("sdk.accountinfo.sure", APDataInterface.singleton().getSaveType());
		activity.queryBalance();
	}
}
