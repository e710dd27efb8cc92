package com.gardatec.sdk.activity;

import android.os.Handler;
import android.os.Message;

import com.dorrario.R;

final class ResetPassCountdownHandler extends Handler
{

	final ResetPassActivity activity;

	ResetPassCountdownHandler(ResetPassActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		// countdownSeconds is static and shared by all instances. It is decremented before
		// display: from 59, the first tick shows (58).
		ResetPassActivity.countdownSeconds = ResetPassActivity.countdownSeconds - 1;
		String text = activity.getString(R.string.gs);
		if (ResetPassActivity.countdownSeconds > 0) {
			text += "(" + ResetPassActivity.countdownSeconds + ")";
			activity.resendCodeButton.setClickable(false);
		}
		else {
			// At zero the button becomes clickable, the timer stops, and the count resets to 59
			// for the next send.
			activity.resendCodeButton.setClickable(true);
			activity.countdownTimer.cancel();
			ResetPassActivity.countdownSeconds = 59;
		}
		activity.resendCodeButton.setText(text);
	}
}
