/*
 * Timer task that posts a CountdownTick to the owner's handler, skipping the tick while that
 * handler is null.
 */
package com.gardatec.android.qqplugin.pay;

import java.util.TimerTask;

final class CountdownTickTimerTask extends TimerTask {
	final BindBaseActivity owner;

	CountdownTickTimerTask(BindBaseActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.handler != null) {
			owner.handler.post(new CountdownTick(this));
		}
	}
}
