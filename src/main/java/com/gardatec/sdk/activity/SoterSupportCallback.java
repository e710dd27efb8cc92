/*
 * Receives the support-check result for DepositStartActivity. It only logs the result and
 * dismisses the loading indicator, whatever the outcome, and reads no field of the result.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.SdkLog;

import unnamed.Result;
import unnamed.ResultCallback;
import unnamed.SoterSupportResult;

final class SoterSupportCallback implements ResultCallback {
	final DepositStartActivity activity;

	SoterSupportCallback(DepositStartActivity act) {
		activity = act;
	}

	@Override
	public void onResult(Result result) {
		handleSupportResult((SoterSupportResult) result);
	}

	public void handleSupportResult(SoterSupportResult result) {
		SdkLog.logInfo("get is support soter done. result: " + result.toString());
		activity.dismissLoading();
	}
}
