/*
 * Dialog button handler that logs a "condition.error.go" statistics event with the pay activity's
 * order details, then opens the bank-binding screen for a result.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.sdk.util.StatReporter;

final class BindBankClickListener implements DialogInterface.OnClickListener {
	final PayActivity activity;
	
	BindBankClickListener(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		StatReporter.report(activity.reportContext, activity.uin, activity.getReportType(), "condition.error.go", activity.tokenId, activity.source, activity.payChannel, activity.merchantId, activity.orderNo);
		
		Intent intent = new Intent(activity, BindBankActivity.class);
		intent.putExtra("IsShiMing", true);
		// The result returns to the pay activity tagged with bindBankRequestCode, which tells it
		// apart from other requests.
		activity.startActivityForResult(intent, BasePayActivity.bindBankRequestCode);
	}
	
}
