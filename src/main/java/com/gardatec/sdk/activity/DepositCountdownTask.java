package com.gardatec.sdk.activity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so the UI update is posted to mHandler.
 */
final class DepositCountdownTask extends TimerTask {
	final DepositActivity activity;

	DepositCountdownTask(DepositActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		if (activity.mHandler != null) {
			activity.mHandler.post(new DepositCountdownTickRunnable(this));
		}
	}
}
