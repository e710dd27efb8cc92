/*
 * Handles the close button on the post-top-up screen. It records the back event and pops the
 * activity. It then fires the pay callback if the save type still equals the one the pay flow
 * started with, or error 2 with "cancel" otherwise, and finishes the activity.
 */
package com.pay.account;

import android.view.View;

import com.pay.AndroidPay;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APUICommonMethod;

final class SaveSuccCloseListener implements View.OnClickListener
{

	private APBalanceSaveSuccActivity activity;

	SaveSuccCloseListener(APBalanceSaveSuccActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View view)
	{
		APDataReportManager.getInstance().insertData("sdk.accountinfo.back", APDataInterface.singleton().getSaveType());
		APUICommonMethod.popActivity();
		if (APDataInterface.singleton().getSaveType() == AndroidPay.singleton().originalSaveType)
			APCommMethod.payCallBack();
		else
			APCommMethod.payErrorCallBack(2, "cancel");
		activity.finish();
	}
}
