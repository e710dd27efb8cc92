/*
 * Starts a top-up from the balance screen: it sets the save activity's static mode to 2, records
 * the confirm event, and asks a new buy page for purchase info with type 3 and an empty second
 * argument.
 */
package com.pay.account;

import android.view.View;

import com.pay.APBuyPage;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.saveAccount.APSaveAccountActivity;

final class BalanceBuyListener
implements android.view.View.OnClickListener
{

	 private APBalanceActivity activity;

	 BalanceBuyListener(APBalanceActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View view)
	{
		APSaveAccountActivity.mode = 2;
		APDataReportManager.getInstance().insertData("sdk.accountinfo.sure", APDataInterface.singleton().getSaveType());
		APBuyPage buyPage = new APBuyPage(activity, null);
		buyPage.getBuyInfo(3, "");
	}
}
