/*
 * Confirms the detail screen's debit card. Its JSON is returned as "bank" with result code 1,
 * which BankSelectActivity passes on, and the card code is reported in pay mode, or "get"
 * otherwise. debitInfo must be non-null.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.view.View;

final class DebitConfirmAltListener implements View.OnClickListener {
	
	private BankDetailActivity activity;
	
	DebitConfirmAltListener(BankDetailActivity activity) {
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
