/*
 * Another debit confirm button: it returns debitInfo's JSON as "bank" with result code 1 and then
 * finishes. It reports the card's code in pay mode, or "get" otherwise, and needs debitInfo set.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.view.View;

final class DebitConfirmThirdListener implements View.OnClickListener {

	private BankDetailActivity activity;
	
	DebitConfirmThirdListener(BankDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
    	intent.putExtra("bank", activity.cardData.debitInfo.toString());
    	if (activity.payMode) {
    		activity.reportEvent(activity.cardData.debitInfo.optString("code"));
    	} else {
    		activity.reportEvent("get");
    	}
    	activity.setResult(1, intent);
    	activity.finish();
	}

}
