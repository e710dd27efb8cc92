/*
 * Listens for local push broadcasts while the activity is alive and parses the JSON in the
 * extra_data string. It hands the action, the extend object and its type to a runnable on the
 * activity handler. Filtering by action and type happens later, on the handler, not here.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class QrcodeTransActivity$1 extends BroadcastReceiver{
	final QrcodeTransActivity activity;
	
	QrcodeTransActivity$1(QrcodeTransActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Drops pushes that arrive once the activity is closing, since the posted runnable would
		// only touch its views.
		if(activity == null || activity.isFinishing()) {
			return;
		}
		JSONObject obj;
		try {
			// A missing extra_data or extend object, or malformed JSON, causes the push to be ignored.
			final String extraData = intent.getStringExtra("extra_data");
			if (extraData == null) {
				return;
			}
			obj = new JSONObject(extraData);
			final JSONObject extend = obj.optJSONObject("extend");
			if (extend == null) {
				return;
			}
			final String action = obj.optString("action");
			final String type = extend.optString("type");
			LogUtil.log("CFT", "onReceive, extra_data = " + extend);
			LogUtil.log("CFT", "onReceive, action = " + action);
			LogUtil.log("CFT", "onReceive, type = " + type);
			activity.mHandler.post(new QrcodeTransActivity$1$1(this, action, type, extend));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
