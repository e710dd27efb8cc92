/*
 * Dialog button handler that passes the action string and JSON parameters captured at construction
 * back to NetBaseActivity.onConfirmClick.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import org.json.JSONObject;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final NetBaseActivity activity;
	
	final String action;
	final JSONObject params;
	
	ConfirmClickListener(NetBaseActivity activity, String action, JSONObject params) {
		this.activity = activity;
		this.action = action;
		this.params = params;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// The button index is ignored, so every button wired to this listener makes the same call.
		activity.onConfirmClick(action, params);
	}
	
}
