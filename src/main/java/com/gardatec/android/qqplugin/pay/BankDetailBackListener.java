/*
 * Back-button handler for the bank detail screen: it reports a "back" event and then finishes the
 * activity, without setting a result itself.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class BankDetailBackListener implements View.OnClickListener {

	private BankDetailActivity activity;
	
	BankDetailBackListener(BankDetailActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View v) {
    	activity.reportEvent("back");
    	activity.finish();
	}

}
