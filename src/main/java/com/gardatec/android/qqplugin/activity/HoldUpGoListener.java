/*
 * Handles the go choice of the hold-up dialog: it builds a JSON body from the activity's uin,
 * token_id, skey and trans_seq, sends it as request type 18 on CardActions.ACTION_CARD with a
 * progress string, and records a pay.hold-up.go report.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.hongbao.CardActions;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONException;
import org.json.JSONObject;

final class HoldUpGoListener implements DialogInterface.OnClickListener {
	private PayResponseHandler2 callback;

	HoldUpGoListener(PayResponseHandler2 payResponseHandler2) {
		this.callback = payResponseHandler2;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		JSONObject jsonObject = new JSONObject();
		// A JSONException is only printed; the request is still sent, holding just the fields put
		// before the failure.
		try {
			jsonObject.put("uin", this.callback.activity.uin);
			jsonObject.put("token_id", this.callback.activity.tokenId);
			jsonObject.put("skey", this.callback.activity.skey);
			jsonObject.put("skey_type", "0");
			jsonObject.put("trans_seq", this.callback.activity.transSeq);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		int requestType = 18;
		String requestAction = CardActions.ACTION_CARD;
		this.callback.activity.sendRequest(requestType, jsonObject, requestAction,
				this.callback.activity.getString(ResourceIds.getStringId(StringRes.code251)));
		// The report is added only after sendRequest returns, so an exception from sendRequest
		// would skip it.
		TenpayReporter.addReport(this.callback.activity.uin, this.callback.activity.getReportType(), "pay.hold-up.go",
				this.callback.activity.sessionId, this.callback.activity.source, this.callback.activity.payMethod,
				this.callback.activity.billType, this.callback.activity.channelId,
				this.callback.activity.reportReceiver);
	}
}
