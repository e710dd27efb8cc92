package com.gardatec.android.qqplugin.hongbao;

import android.content.Context;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.activity.BaseTenpayActivity;

import org.json.JSONObject;

/**
 * Dismisses the dialog and sends a request.
 */
final class DialogCallbackListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final String channel;
	private final int code;
	private final JSONObject params;

	DialogCallbackListener(Context context,
			String channel,
			int code,
			JSONObject params, int key) {
		this.context = context;
		this.channel = channel;
		this.code = code;
		this.params = params;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The request is posted only when the context is a BaseTenpayActivity; with any other
		// context the click just closes the dialog.
		if (context instanceof BaseTenpayActivity) {
			BaseTenpayActivity activity = (BaseTenpayActivity) context;
			activity.postRequest(channel, code, params);
		}
	}
}
