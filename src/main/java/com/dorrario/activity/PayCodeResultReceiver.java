/*
 * Forwards a pay-code result first to DorraRioUtils.handlePayCodeResult and then to the owning
 * activity's upload handling, passing the code and bundle unchanged and in that order.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.utils.DorraRioUtils;

class PayCodeResultReceiver extends ResultReceiver {
	final QvipPayWalletActivity activity;

	PayCodeResultReceiver(QvipPayWalletActivity paramQvipPayWalletActivity,
			Handler paramHandler) {
		super(paramHandler);
		activity = paramQvipPayWalletActivity;
	}

	@Override
	protected void onReceiveResult(int paramInt, Bundle paramBundle) {
		super.onReceiveResult(paramInt, paramBundle);
		DorraRioUtils.handlePayCodeResult(paramInt, paramBundle);
		activity.handleUploadData(paramInt, paramBundle);
	}
}
