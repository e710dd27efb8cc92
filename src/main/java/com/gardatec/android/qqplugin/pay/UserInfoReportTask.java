/*
 * Background task, run through TaskPool by ResponseTask, that stores the user_info_extend object
 * for the current uin through Utils.saveData. It writes only when at least one suggestion array
 * was present. extend must then be non-null, because toString is called on it.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

final class UserInfoReportTask implements Runnable {
	private ResponseTask parent;
	private JSONArray addressSuggest;
	private JSONArray jobSuggest;
	private JSONObject extend;

	UserInfoReportTask(ResponseTask parent, JSONArray addressSuggest,
			JSONArray jobSuggest, JSONObject extend) {
		this.parent = parent;
		this.addressSuggest = addressSuggest;
		this.jobSuggest = jobSuggest;
		this.extend = extend;
	}

	@Override
	public final void run() {
		if ((addressSuggest != null) || (jobSuggest != null)) {
			// The key appends the uin, so each account keeps its own copy. For example, uin 12345
			// gives the key user_info_extend12345.
			Utils.saveData(this.parent.activity.context, "user_info_extend"
					+ this.parent.activity.uin, this.parent.activity.uin,
					"user_info_extend", extend.toString(),
					ApiConstants.isDefaultEnabled);
		}
	}
}
