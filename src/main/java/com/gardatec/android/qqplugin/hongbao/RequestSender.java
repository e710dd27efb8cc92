package com.gardatec.android.qqplugin.hongbao;

import android.content.Context;

import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

/**
 * Hands a failed answer of a wallet screen's request (BaseTenpayActivity) on: the user sees the
 * answer's retmsg in the plug-in's error dialog (PayHelper.showErrorDialog, which also picks the
 * button for the retcode); once it closes, the screen hears the answer in onRetCodeError.
 */
public final class RequestSender {

	private RequestSender() {
	}

	public static void send(Context context, String action, int type, JSONObject result, int enterType) {
		PayHelper.showErrorDialog(context, action, type, result, enterType);
	}
}
