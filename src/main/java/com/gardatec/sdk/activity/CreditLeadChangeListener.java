/*
 * Dialog button handler that reports a "creditpay.errorlead.change" event and opens the bank card
 * list so another card can be picked.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class CreditLeadChangeListener implements DialogInterface.OnClickListener {
	final PayActivity activity;
	
	CreditLeadChangeListener(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 拉起银行卡列表
		activity.reportEvent(401, "creditpay.errorlead.change");
		activity.showBankList(false, false);
	}
	
}
