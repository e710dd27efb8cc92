package com.gardatec.android.qqplugin.activity;

import android.os.Handler;
import android.os.Message;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

/**
 * Each message is one tick on the static PasswordActivity counter, which every instance shares.
 * Clickable and enabled are always changed together.
 */
final class SmsCodeCountdownHandler extends Handler {
	private PasswordActivity activity;

	SmsCodeCountdownHandler(final PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Starting at 59, the label counts 58 down to 1. At 0 the timer is cancelled and the
		// counter is reset to 59 for the next send.
		PasswordActivity.countdownSeconds--;
		String txt = this.activity.getString(ResourceIds.getStringId(StringRes.code376));
		if (PasswordActivity.countdownSeconds > 0) {
			txt = txt + "(" + PasswordActivity.countdownSeconds + ")";
			this.activity.smsButton.setClickable(false);
			this.activity.smsButton.setEnabled(false);
		} else {
			this.activity.smsButton.setClickable(true);
			this.activity.smsButton.setEnabled(true);
			this.activity.countdownTimer.cancel();
			PasswordActivity.countdownSeconds = 59;
		}
		this.activity.smsButton.setText(txt);
	}
}
