/*
 * Counts the shared static resend countdown down by one per run and relabels the resend button.
 * While time remains the button is disabled; at zero it is re-enabled, the owner's timer is
 * cancelled and the counter is reset to 59.
 */
package com.gardatec.android.qqplugin.pay;

import com.tencent.mobileqq.R;

final class CountdownTick implements Runnable {
	private CountdownTickTimerTask task;

	CountdownTick(CountdownTickTimerTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		int i = BindBaseActivity.resendCountdown;
		BindBaseActivity.resendCountdown = i - 1;
		String text = this.task.owner
				.getString(R.string.qb_tenpay_resend_text);

		// Example: a counter of 2 becomes 1, giving the resend text plus "(1)"; a counter of 1
		// becomes 0 and takes the else branch.
		if (BindBaseActivity.resendCountdown > 0) {
			text = text + "(" + BindBaseActivity.resendCountdown + ")";

			task.owner.resendButton.setClickable(false);
			task.owner.resendButton.setEnabled(false);
		} else {
			task.owner.resendButton.setClickable(true);
			task.owner.resendButton.setEnabled(true);
			task.owner.countdownTimer.cancel();
			BindBaseActivity.resendCountdown = 59;
		}

		task.owner.resendButton.setText(text);
	}
}
