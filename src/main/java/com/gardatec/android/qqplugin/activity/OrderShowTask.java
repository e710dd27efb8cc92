/*
 * For a cash reply with code 7, records the reply's token id on the payment activity, shows the
 * order result, reports it and closes the activity; other results are ignored.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.pay.CashActions;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONObject;

final class OrderShowTask implements Runnable {
	
	private PayActivity5 owner;
	private final String command;
	private final int resultCode;
    private final JSONObject response;
    
    OrderShowTask(PayActivity5 owner, String command, int resultCode, JSONObject response) {
    	this.owner = owner;
    	this.command = command;
    	this.resultCode = resultCode;
    	this.response = response;
    }

	@Override
	public final void run() {
		if (this.command.equals(CashActions.CASH) && this.resultCode == 7) {
			// Set before reporting, since the report sends tokenId; an absent token_id becomes an
			// empty string.
			this.owner.tokenId = this.response.optString("token_id");
			PayActivity5.showOrderResult(this.owner, this.response);
			TenpayReporter.addReportShort(this.owner.reportKey, 11, "otherapp.order.show", this.owner.tokenId, this.owner.orderTag, this.owner.orderType, this.owner.orderDesc, this.owner.resultReceiver);
			this.owner.finish();
		}
	}

}
