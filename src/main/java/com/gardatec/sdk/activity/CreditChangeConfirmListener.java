/*
 * Confirm handler for the credit-date-change dialog: asks the pay activity to update the credit
 * date first, then reports "creditdatechange.error.change" with report type 15 and the same fixed
 * code as the cancel handler.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.StatReporter;

final class CreditChangeConfirmListener implements DialogInterface.OnClickListener {
	final PayActivity activity;
	
	CreditChangeConfirmListener(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.updateCreditDate();
		StatReporter.reportWithCode(activity.reportContext, activity.uin, 15, "creditdatechange.error.change", activity.tokenId, activity.source, activity.merchantId, activity.orderNo, Integer.parseInt("66209040"));
		
	}
	
}
