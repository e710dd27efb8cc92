/*
 * On cancel, reports "sdk.accountinput.cancel" tagged with saveFromPrefix. It then resets the
 * shared save type to AndroidPay's originalSaveType and the save number to the activity's
 * originalSaveNumber, and closes the screen.
 */
package com.pay.ui.saveAccount;

import android.view.View;

import com.pay.AndroidPay;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class CancelRestoreAltListener implements View.OnClickListener {

	private APSaveAccountActivity activity;

	CancelRestoreAltListener(APSaveAccountActivity activity) {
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
