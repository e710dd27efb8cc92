package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

/**
 * A failed request of the QR transfer screen: the server's message is shown in the error dialog
 * (as QrcodeTransActivity$3 applies the successful answers).
 */
class QrcodeTransActivity$2 implements Runnable {
	final QrcodeTransActivity activity;
	private final String action;
	private final int code;
	private final JSONObject data;

	QrcodeTransActivity$2(QrcodeTransActivity activity, String action, int code, JSONObject data) {
		this.activity = activity;
		this.action = action;
		this.code = code;
		this.data = data;
	}

	@Override
	public void run() {
		PayHelper.showErrorDialog(activity.mContext, action, code, data, activity.mEnterType);
	}
}
