/*
 * Broadcast receiver that writes a log line when the received action is the account-kicked action
 * and ignores any other action.
 */
package com.pay.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.pay.Logger;

final class KickedReceiver extends BroadcastReceiver {

	KickedReceiver(APActivity activity) {
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("mqq.intent.action.ACCOUNT_KICKED"))
			Logger.log(2, "被挤下线");
	}
}
