/*
 * Confirm handler for the hold-up pay dialog: sends a HOLD_UP_PAY request carrying the user id,
 * token, skey and transaction sequence, then reports a "pay.hold-up.go" event.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.StatReporter;

import java.util.HashMap;
import java.util.Map;

final class HoldUpConfirmListener implements DialogInterface.OnClickListener {
	final PayActivity activity;
	
	HoldUpConfirmListener(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 带上skey请求后台
		Map<String, String> params = new HashMap<String, String>();
		params.put("uin", activity.uin);
		params.put("token_id", activity.tokenId);
		params.put("skey", activity.skey);
		// skey_type is always sent as "0" by this handler.
		params.put("skey_type", "0");
		// Appending "" turns transSeq into a string so it fits the string-to-string map.
		params.put("trans_seq", activity.transSeq + "");
		activity.sendRequest(Constants.HOLD_UP_PAY, params);
		
		StatReporter.report(activity.reportContext, activity.uin, activity.getReportType(), "pay.hold-up.go", activity.tokenId, activity.source, activity.payChannel, activity.merchantId, activity.orderNo);
	}
	
}
