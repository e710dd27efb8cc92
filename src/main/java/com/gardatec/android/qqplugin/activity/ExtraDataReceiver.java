/*
 * Broadcast receiver bound to a QrcodePayActivity. It parses the intent's extra_data string as
 * JSON, reads its action and the type inside its extend object, and posts a ReceiverActionTask to
 * the activity's handler so the work runs there rather than inside onReceive.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

final class ExtraDataReceiver extends BroadcastReceiver {

	QrcodePayActivity activity;

	ExtraDataReceiver(QrcodePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive after the activity starts finishing are dropped.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		try {
			// Malformed extra_data raises JSONException, which is caught below, so nothing is
			// posted.
			JSONObject extraData = new JSONObject(
					intent.getStringExtra("extra_data"));
			JSONObject safeJsonObject = extraData.optJSONObject("extend");
			if (safeJsonObject == null) {
				return;
			}
			String action = extraData.optString("action");
			String type = safeJsonObject.optString("type");
			(new Object[1])[0] = "onReceive, extra_data = " + safeJsonObject;
			(new Object[1])[0] = "onReceive, action = " + action;
			(new Object[1])[0] = "onReceive, type = " + type;
			activity.handler.post(new ReceiverActionTask(this, action,
					type, safeJsonObject));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
