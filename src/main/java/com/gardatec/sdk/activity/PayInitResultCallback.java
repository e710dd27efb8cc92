package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.SdkLog;

import unnamed.InitPaySdkResult;
import unnamed.ResultCallback;
import unnamed.SdkResult;

final class PayInitResultCallback implements ResultCallback {
	final PayActivity activity;
	
	PayInitResultCallback(PayActivity activity) {
		this.activity = activity;
	}
	
	public void onResult(SdkResult result) {
		// The cast assumes an InitPaySdkResult; any other result type throws ClassCastException.
		handleInitResult((InitPaySdkResult)result);
	}
	
	public void handleInitResult(InitPaySdkResult initPaySdkResult) {
		SdkLog.logInfo("初始化: " + initPaySdkResult.toString());
		// Success switches to mode 1. Failure falls back to mode 0 and shows password input. Both
		// refresh the pay view.
		if (initPaySdkResult.isSuccess()) {
			activity.verifyMode = 1;
			activity.initSucceeded = true;
			activity.updatePayView(activity.payInfo);
		} else {
			activity.verifyMode = 0;
			activity.showPasswordInput();
			activity.updatePayView(activity.payInfo);
		}
	}
	
}
