/*
 * Error dialog button: for error code 28027203 it sends that code back with the message wrapped in
 * JSON. In every case it then clears the session cache and finishes.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.SessionCache;

import org.json.JSONException;
import org.json.JSONObject;

final class ErrorDialogClickListener implements
		DialogInterface.OnClickListener {
	final ResetPassBridgeActivity activity;

	final int errorCode;

	final String message;

	ErrorDialogClickListener(ResetPassBridgeActivity activity, int errorCode, String message) {
		this.activity = activity;
		this.errorCode = errorCode;
		this.message = message;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (28027203 == errorCode) {
			JSONObject info = new JSONObject();
			// A failed put is only logged, and the JSON object is still sent without the message.
			try {
				info.put(Constants.KEY_MESSAGE, message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.sendResult(28027203, info.toString());
		}
		SessionCache.getInstance().clear();
		activity.finish();
	}
}
