/*
 * TimerTask that runs off the main thread and posts each tick to mHandler; ticks are dropped while
 * mHandler is null.
 */
package com.gardatec.android.qqplugin.activity;

import java.util.TimerTask;

class NfcPayActivity$12 extends TimerTask {
	final NfcPayActivity activity;

	NfcPayActivity$12(final NfcPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if(activity.mHandler != null){
			activity.mHandler.post(new NfcPayActivity$12$1(this));
		}
	}
}
