package com.gardatec.android.qqplugin.hongbao;

import android.content.Context;

import com.gardatec.android.qqplugin.activity.BaseTenpayActivity;
import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

/**
 * Hands a failed answer of a wallet screen's request (BaseTenpayActivity) on: the screen hears it
 * under its action in onRetCodeError, then the user sees the answer's retmsg in the plug-in's
 * error dialog (PayHelper.showErrorDialog, which also picks the button for the retcode).
 */
public final class RequestSender {

	private RequestSender() {
	}

	public static void send(Context context, String action, int type, JSONObject result, int enterType) {
		if (result != null && context instanceof BaseTenpayActivity) {
			((BaseTenpayActivity) context).onRetCodeError(action, type, result);
		}
		PayHelper.showErrorDialog(context, action, type, result, enterType);
	}
}
