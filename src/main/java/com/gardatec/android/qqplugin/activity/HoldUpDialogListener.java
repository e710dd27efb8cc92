/*
 * Positive-button handler of the hold-up dialog that ResponseHandler shows. It builds a JSON body
 * from the activity's session fields, sends it as request type 18 with the hold-up action and a
 * string resource, and then logs a "pay.hold-up.go" report carrying the same order, retry and app
 * details.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.request.HoldUpAction;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONException;
import org.json.JSONObject;

final class HoldUpDialogListener implements DialogInterface.OnClickListener {
	
	private ResponseHandler responder;

	HoldUpDialogListener(ResponseHandler responder) {
		this.responder = responder;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// These keys make up the request body; each value is read from the activity at click time,
		// not when the dialog was created.
		JSONObject tdi = new JSONObject();
		try {
			tdi.put("uin", responder.activity.uin);
			tdi.put("token_id", responder.activity.tokenId);
			tdi.put("skey", responder.activity.skey);
			// skey_type is always sent as the string "0", not as a number.
			tdi.put("skey_type", "0");
			tdi.put("trans_seq", responder.activity.transSeq);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		responder.activity.sendRequest(18, tdi, HoldUpAction.HOLD_UP_ACTION, responder.activity.getString(ResourceIds
				.getStringId(StringRes.code251)));
		// retryCount is sent as a decimal string, so a count of 2 becomes "2".
		TenpayReporter.addReport(responder.activity.uin, responder.activity.getPageName(), "pay.hold-up.go", responder.activity.sourceId,
				responder.activity.orderId, String.valueOf(responder.activity.retryCount), responder.activity.appId, responder.activity.appVersion,
				responder.activity.reportExtra);
	}
}
