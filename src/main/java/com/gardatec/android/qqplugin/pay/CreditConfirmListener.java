/*
 * Confirms the credit card shown on the detail screen. Its JSON goes back under "bank" with result
 * 1, and the card code is reported in pay mode, or "get" outside it. creditInfo must not be null.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.view.View;

final class CreditConfirmListener implements View.OnClickListener {

	private BankDetailActivity activity;
	
	CreditConfirmListener(BankDetailActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View v) {
		Intent intent = new Intent();
    	intent.putExtra("bank", activity.cardData.creditInfo.toString());
    	if (activity.payMode) {
    		activity.reportEvent(activity.cardData.creditInfo.optString("code"));
    	} else {
    		activity.reportEvent("get");
    	}
    	activity.setResult(1, intent);
    	activity.finish();
	}

}
