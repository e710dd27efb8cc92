/*
 * Handles the cancel choice of the dialog shown for retcode 88430113: with password skipping
 * allowed it sets a -200 pay result whose retmsg is an empty JSON object, otherwise it calls
 * resetPayFlow(false, false).
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import org.json.JSONObject;

final class PwdCancelClickListener implements DialogInterface.OnClickListener {
	private PayResponseHandler2 callback;

	PwdCancelClickListener(PayResponseHandler2 payResponseHandler2) {
		this.callback = payResponseHandler2;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		if (this.callback.activity.pwdSkipAllowed) {
			Bundle bundle = new Bundle();
			// retmsg holds {} so it stays JSON text like the err_msg wrapping used for other
			// results.
			bundle.putString("retmsg", new JSONObject().toString());
			this.callback.activity.setPayResult(-200, bundle);
			return;
		}
		this.callback.activity.resetPayFlow(false, false);
	}
}
