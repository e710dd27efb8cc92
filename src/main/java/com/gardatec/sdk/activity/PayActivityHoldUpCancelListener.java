package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.StatReporter;

final class PayActivityHoldUpCancelListener implements DialogInterface.OnClickListener {
	final PayActivity activity;
	
	PayActivityHoldUpCancelListener(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// No request is sent; only the cancel event is reported.
		dialog.dismiss();
		StatReporter.report(activity.reportContext, activity.uin, activity.getReportType(), "pay.hold-up.cancel", activity.tokenId, activity.source, activity.payChannel, activity.merchantId, activity.orderNo);
	}
	
}
