/*
 * Runnable that saves the given JSON parameters through CacheManager, keyed by the activity's
 * context and user id.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.CacheManager;

import org.json.JSONObject;

final class JsonSubmitTask implements Runnable {
	final NetBaseActivity activity;
	
	final JSONObject params;
	
	JsonSubmitTask(NetBaseActivity activity, JSONObject params) {
		this.activity = activity;
		this.params = params;
	}
	
	public void run() {
		CacheManager.save(activity.context, activity.uin, params);
	}
	
}
