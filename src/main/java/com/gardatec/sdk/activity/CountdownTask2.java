package com.gardatec.sdk.activity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so the UI update is posted to mHandler.
 */
final class CountdownTask2 extends TimerTask {
	final DepositActivity activity;

	CountdownTask2(DepositActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		if (activity.mHandler != null) {
			activity.mHandler.post(new CountdownTickRunnable2(this));
		}
	}
}
