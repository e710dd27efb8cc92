/*
 * Returns the detail screen's debit card to the caller as the "bank" extra with result 1, then
 * finishes. The card code is reported in pay mode and "get" outside it, and debitInfo must be set.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.view.View;

final class DebitConfirmListener implements View.OnClickListener {

	private BankDetailActivity activity;
	
	DebitConfirmListener(BankDetailActivity activity) {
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
