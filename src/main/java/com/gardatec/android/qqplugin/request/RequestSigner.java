package com.gardatec.android.qqplugin.request;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * The pay screens' name for PayHelper's answer checks: an answer that is not "0" shows its error
 * dialog.
 */
public final class RequestSigner {
	public static boolean handleResult(Context context, String action, int code, JSONObject result, int button) {
		return PayHelper.showErrorDialog(context, action, code, result, button);
	}

	/** Whether the answer can be used (retcode "0"); otherwise its error is shown. */
	public static boolean checkResponse(Context context, JSONObject result, int button) {
		return PayHelper.showErrorDialog(context, null, 0, result, button);
	}

	public static List extractList(JSONObject json, String cards, String tag) {
		return PayHelper.filterPayCards(json, cards, tag);
	}

	private RequestSigner() {
	}
}
