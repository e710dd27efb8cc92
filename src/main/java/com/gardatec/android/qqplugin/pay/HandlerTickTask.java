/*
 * Timer task that sends an empty Message to the BindBaseActivity's handler on each run, turning
 * timer ticks into handler messages.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Message;

import java.util.TimerTask;

final class HandlerTickTask extends TimerTask {
	HandlerTickTask(BindBaseActivity activity) {
		holder = activity;
	}

	public final void run() {
		Message msg = new Message();
		holder.handler.sendMessage(msg);
	}

	private BindBaseActivity holder;
}
