/*
 * Carries a failed request's action, code and JSON payload. When run, it hides the progress bar if
 * one exists and passes everything, plus mEnterType, to PayHelper.showErrorDialog.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

class WithdrawActivity$8 implements Runnable {
	private final String action;
	private final int code;
	private final JSONObject data;
	final WithdrawActivity activity;

	WithdrawActivity$8(WithdrawActivity activity, String action,
			int code, JSONObject data) {
		this.activity = activity;
		this.action = action;
		this.code = code;
		this.data = data;
	}

	@Override
	public void run() {
		if (activity.mProgressBar != null) activity.mProgressBar.setVisibility(View.GONE);
		
		PayHelper.showErrorDialog(activity.mContext, action, code, data, activity.mEnterType);
	}
}
