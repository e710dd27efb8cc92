package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

final class DelayedRequestRunnable implements Runnable {

	private PasswordActivity activity;
	
	private String action;
	
	private int requestCode;
	
	private JSONObject params;

	DelayedRequestRunnable(PasswordActivity activity,
			String action, int requestCode, JSONObject params) {
		this.activity = activity;
		this.action = action;
		this.requestCode = requestCode;
		this.params = params;
	}

	@Override
	public void run() {
		// Hides the progress view if it exists, then shows the error dialog with the stored
		// request and the activity's result code.
		if ( activity.progressView != null )
			activity.progressView.setVisibility(View.GONE);
		PayHelper.showErrorDialog(activity.context, 
				action, requestCode, params, activity.resultCode);
	}
	
}
