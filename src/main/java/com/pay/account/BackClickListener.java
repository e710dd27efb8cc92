/*
 * Handles the back button of APBalanceSaveSuccActivity by reporting a back event with the current
 * amount, then letting the activity handle the back action.
 */
package com.pay.account;

import android.view.View;

import unnamed.ReportParams;
import com.pay.tool.APDataReportManager;

final class BackClickListener implements View.OnClickListener {
	final APBalanceSaveSuccActivity activity;

	BackClickListener(APBalanceSaveSuccActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		APDataReportManager.getInstance().insertData("sdk.accountinfo.back", ReportParams.getInstance().getAmount());
		activity.handleBackAction();
	}
}
