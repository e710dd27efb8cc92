/*
 * TimerTask that on each run sends an empty Message to the activity's timerHandler, which moves
 * the tick from the Timer thread onto that handler's thread.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Message;

import java.util.TimerTask;

final class SendMessageTask extends TimerTask {
	
	private BindCardActivity activity;

	SendMessageTask(BindCardActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Message message = new Message();
		activity.timerHandler.sendMessage(message);
	}
}
