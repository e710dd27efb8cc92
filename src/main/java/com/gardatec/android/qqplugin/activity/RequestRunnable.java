package com.gardatec.android.qqplugin.activity;

import org.json.JSONObject;

import com.gardatec.android.qqplugin.hongbao.RequestSender;

/**
 * Hands the answer on (RequestSender) when the handler runs it. activity.enterType is read at that
 * moment, not when the runnable is posted.
 */
final class RequestRunnable implements Runnable {
	
    @Override
	public final void run() {
		RequestSender.send(activity.context, action, type, params, activity.enterType);
	}
	
	RequestRunnable(BaseTenpayActivity activity, String action, int type, JSONObject params) {
		this.activity = activity;
		this.action = action;
    	this.type = type;
    	this.params = params;
	}
	
	private final String action;
	private final int type;
	private final JSONObject params;
	private BaseTenpayActivity activity;
}
