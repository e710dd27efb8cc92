package com.pay.ui.qdsafe;

import android.view.View;

/** Asks for a new code and starts the resend countdown (CountdownTask). */
final class ResendClickListener implements View.OnClickListener {
	private final APSmmActivity activity;

	ResendClickListener(APSmmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestSmsCode();
		activity.handler.post(activity.countdownTask);
	}
}
