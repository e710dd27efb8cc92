/*
 * Runnable that hands an action, result code and JSON response to RequestSender.handleResult with
 * the BindActivity's context and result callback, wherever the runnable is posted.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.hongbao.RequestSender;

import org.json.JSONObject;

final class CallbackRunnable implements Runnable {
	private BindActivity activity;
	private final String action;
	private final int code;
	private final JSONObject params;
	
	CallbackRunnable(BindActivity activity, String action, int code, JSONObject params) {
		this.activity = activity;
		this.action = action;
		this.code = code;
		this.params = params;
	}
	
	@Override
	public final void run() {
		RequestSender.handleResult(activity.mContext, this.action, this.code, this.params,
				           activity.resultCallback);
	}
}
