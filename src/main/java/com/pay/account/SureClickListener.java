/*
 * Handles the confirm button of APBalanceSaveSuccActivity by reporting a confirm event with the
 * current amount and starting a new balance query.
 */
package com.pay.account;

import android.view.View;

import unnamed.ReportParams;
import com.pay.tool.APDataReportManager;

final class SureClickListener implements View.OnClickListener {
	final APBalanceSaveSuccActivity activity;

	SureClickListener(APBalanceSaveSuccActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		APDataReportManager.getInstance().insertData("sdk.accountinfo.sure", ReportParams.getInstance().getAmount());
		activity.queryAccountBalance();
	}
}
