/*
 * Drives the resend button from the activity's countdownSeconds whenever a message with what 1
 * arrives.
 */
package com.pay.ui.common;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler {
	private APInternalResultActivity activity;

	CountdownHandler(APInternalResultActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		// Only what 1 falls through the empty case to the code below; any other message returns at
		// once.
		switch (message.what) {
		default:
			return;
		case 1:
		}
		// At zero or below the button is enabled again and the counter goes back to 60.
		if (this.activity.countdownSeconds <= 0) {
			this.activity.resendButton.setText("重新查询");
			APInternalResultActivity.resetCountdown(this.activity, 60);
			this.activity.resendButton.setEnabled(true);
			return;
		}
		this.activity.resendButton.setText("重新查询(" + this.activity.countdownSeconds + "秒后)");
		this.activity.resendButton.setEnabled(false);
	}
}
