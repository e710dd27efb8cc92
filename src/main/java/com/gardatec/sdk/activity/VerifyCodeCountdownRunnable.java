package com.gardatec.sdk.activity;

import com.dorrario.R;

final class VerifyCodeCountdownRunnable implements Runnable {
	final CountdownHost owner;
	
	VerifyCodeCountdownRunnable(CountdownHost host) {
		this.owner = host;
	}
	
	public void run() {
		// Decrements the shared static counter, so every holder sees the same value.
		BasePayActivity.countdownSeconds--;
		String text = owner.activity.getString(R.string.get_verify_code);
		// While seconds remain, the button stays disabled and its text ends in e.g. (30).
		if (BasePayActivity.countdownSeconds > 0) {
			text += "(" + BasePayActivity.countdownSeconds + ")";
			owner.button.setClickable(false);
			owner.button.setEnabled(false);
		} else {
			owner.button.setClickable(true);
			owner.button.setEnabled(true);
			owner.activity.countdownTimer.cancel();
			// Resets the counter so the next countdown starts from 59; its first run then shows
			// (58).
			BasePayActivity.countdownSeconds = 59;
		}
		owner.button.setText(text);
	}
	
}
