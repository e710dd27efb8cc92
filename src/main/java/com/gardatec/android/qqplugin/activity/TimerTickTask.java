/*
 * Timer task that sends an empty message to the page's timer handler on each run, moving each tick
 * from the timer thread to the handler's thread.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Message;

import java.util.TimerTask;

final class TimerTickTask extends TimerTask {

	private BindActivity page;

	TimerTickTask(BindActivity page) {
		this.page = page;
	}

	@Override
	public final void run() {
		Message message = new Message();
		this.page.timerHandler.sendMessage(message);
	}
}
