package com.pay.ui.qdsafe;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** Shows what the pay manager answered (message 0: the failure text in obj) under the code field. */
final class UiHandler extends Handler {
	private final APSmmActivity activity;

	UiHandler(APSmmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && msg.obj != null) {
			activity.errorText.setVisibility(View.VISIBLE);
			activity.errorText.setText(String.valueOf(msg.obj));
		}
	}
}
