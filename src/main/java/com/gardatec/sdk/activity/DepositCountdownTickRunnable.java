package com.gardatec.sdk.activity;

import com.dorrario.R;

final class DepositCountdownTickRunnable implements Runnable {
	final DepositCountdownTask task;

	DepositCountdownTickRunnable(DepositCountdownTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// countdownSeconds is static and shared. It drops before display, so a start of 59 first
		// shows 58.
		DepositActivity.countdownSeconds--;
		String text = task.activity.getString(R.string.gs);
		if (DepositActivity.countdownSeconds > 0) {
			text += ("(" + DepositActivity.countdownSeconds + ")");
			task.activity.mSmsButton.setClickable(false);
			task.activity.mSmsButton.setEnabled(false);
		} else {
			task.activity.mSmsButton.setClickable(true);
			task.activity.mSmsButton.setEnabled(true);
			task.activity.mCountdownTimer.cancel();
			// At zero the timer is cancelled and the count is reset to 59 for the next send.
			DepositActivity.countdownSeconds = 59;
		}

		task.activity.mSmsButton.setText(text);
	}
}
