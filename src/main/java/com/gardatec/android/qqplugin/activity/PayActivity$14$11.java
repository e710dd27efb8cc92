/*
 * Dialog button handler. In Midas mode it reports result code -200 to the caller; otherwise it
 * opens the change-pay-type flow with both flags false.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import org.json.JSONObject;

class PayActivity$14$11 implements DialogInterface.OnClickListener {
	final PayActivity$14 parent;

	PayActivity$14$11(PayActivity$14 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.parent.activity.mIsMidas) {
			Bundle bundle = new Bundle();
			JSONObject retMsg = new JSONObject();
			// The object is never filled, so retmsg is always the text {}.
			bundle.putString("retmsg", retMsg.toString());
			this.parent.activity.sendCallback(-200, bundle);
		} else {
			this.parent.activity.gotoChangePayType(false, false);
		}
	}
}
