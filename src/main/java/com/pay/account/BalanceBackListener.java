/*
 * Handles the balance screen's header back button: it records the back event with the current save
 * type, fires the pay callback and closes the activity.
 */
package com.pay.account;

import android.view.View;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class BalanceBackListener
implements android.view.View.OnClickListener
{

	private APBalanceActivity activity;

	BalanceBackListener(APBalanceActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View view)
	{
		APDataReportManager.getInstance().insertData("sdk.accountinfo.back", APDataInterface.singleton().getSaveType());
		APCommMethod.payCallBack();
		activity.finish();
	}
}
