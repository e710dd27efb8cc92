/*
 * Handles a dialog button press in one of two ways depending on mIsMidas. In Midas mode it sends
 * the activity's callback with code -200. Otherwise it opens ChoosePayTypeActivity and waits for a
 * result under ChangePayType_RESULT_CODE.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

class PayActivity$10$6 implements DialogInterface.OnClickListener {
	final PayActivity$10 outer;

	PayActivity$10$6(PayActivity$10 outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (outer.activity.mIsMidas) {
			Bundle results = new Bundle();
			// The JSON object is never filled, so retmsg carries the text "{}".
			JSONObject retmsg = new JSONObject();
			results.putString("retmsg", retmsg.toString());
			outer.activity.sendCallback(-200, results);
		} else {
			Intent intent = new Intent(outer.activity, ChoosePayTypeActivity.class);
			// The pay-gate object crosses to the next activity as serialized JSON text.
			intent.putExtra("pay_gate", outer.activity.mPayGateObj.toString());
			intent.putExtra("ProcessType", outer.activity.getProcessType());
			outer.activity.startActivityForResult(intent, PayActivity.ChangePayType_RESULT_CODE);
		}
	}
}
