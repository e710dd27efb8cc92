/*
 * On cancel, logs "sdk.accountinput.cancel" with saveFromPrefix. It then puts the shared save type
 * back to AndroidPay's originalSaveType and the save number back to the activity's
 * originalSaveNumber before finishing the activity.
 */
package com.pay.ui.saveAccount;

import android.view.View;

import com.pay.AndroidPay;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class CancelRestoreListener implements View.OnClickListener {

	private APSaveAccountActivity activity;

	CancelRestoreListener(APSaveAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		APDataReportManager.getInstance().insertData("sdk.accountinput.cancel", activity.saveType, null, activity.saveFromPrefix, null);
		APDataInterface.singleton().setSaveType(AndroidPay.singleton().originalSaveType);
		APDataInterface.singleton().setSaveNumber(activity.originalSaveNumber);
		activity.finish();
	}
}
