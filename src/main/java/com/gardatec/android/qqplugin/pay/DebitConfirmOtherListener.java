/*
 * Another debit confirm button, with the same steps as DebitConfirmListener. It sends the debit
 * JSON back under "bank" with result 1 and reports the card code in pay mode, or "get". debitInfo
 * must be non-null.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.view.View;

final class DebitConfirmOtherListener implements View.OnClickListener {

	private BankDetailActivity activity;
	
	DebitConfirmOtherListener(BankDetailActivity activity) {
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
