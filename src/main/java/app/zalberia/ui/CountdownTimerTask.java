/*
 * Timer tick that decrements the activity's countdown and sends message 1 to its handler to
 * refresh the screen. Once the count is zero or below, it cancels the timer and clears the field.
 */
package app.zalberia.ui;

import com.pay.ui.common.APInternalResultActivity;

import java.util.TimerTask;

public final class CountdownTimerTask extends TimerTask {

	final APInternalResultActivity activity;

	public CountdownTimerTask(APInternalResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		APInternalResultActivity.decreaseCountdown(activity);
		activity.handler.sendEmptyMessage(1);
		// The tick that reaches 0 still sends message 1 before the timer stops, so the final value
		// is shown.
		if (APInternalResultActivity.getCountdown(activity) <= 0) {
			activity.timer.cancel();
			activity.timer = null;
		}
	}
}
