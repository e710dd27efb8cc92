/*
 * Cancel handler for the credit-date-change dialog; it only reports a
 * "creditdatechange.error.cancel" event with report type 15 and a fixed code, and changes no
 * state.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.StatReporter;

final class CreditChangeCancelListener implements DialogInterface.OnClickListener {
	final PayActivity activity;
	
	CreditChangeCancelListener(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		StatReporter.reportWithCode(activity.reportContext, activity.uin, 15, "creditdatechange.error.cancel", activity.tokenId, activity.source, activity.merchantId, activity.orderNo, Integer.parseInt("66209040"));
	}
	
}
