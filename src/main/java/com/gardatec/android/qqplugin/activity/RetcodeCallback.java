/*
 * Implements ResultCallback with no effect on any state: onSuccess only tests data for a retcode
 * of "0", and onError ignores its arguments.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.hongbao.ResultCallback;

import org.json.JSONObject;

final class RetcodeCallback implements ResultCallback {

	@Override
	public final void onSuccess(String action, int resultCode, JSONObject data) {
		if (data != null && "0".equals(data.optString("retcode"))) {
			
		}
	}

	@Override
	public final void onError(String action, int resultCode, JSONObject data) {
	}

}
