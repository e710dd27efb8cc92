package com.pay;

import android.content.Context;

import com.pay.broadcast.APHomeWatcher;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

/**
 * Reports a home key press while the pay screens are up (AndroidPay.setHomeKeyReprot).
 */
final class HomeKeyReportListener implements APHomeWatcher.OnHomePressedListener {
	private final Context context;

	HomeKeyReportListener(Context context) {
		this.context = context;
	}

	@Override
	public void onHomePressed() {
		if (AndroidPay.singleton().isUILaunched) {
			APDataReportManager.getInstance().insertData("sdk.home.press", APDataInterface.singleton().getSaveType());
		}
	}

	@Override
	public void onHomeLongPressed() {
		if (AndroidPay.singleton().isUILaunched) {
			APDataReportManager.getInstance().insertData("sdk.home.longpress", APDataInterface.singleton().getSaveType());
		}
	}
}
