package com.gardatec.android.qqplugin.activity;

import android.os.Handler;
import android.os.Message;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

/**
 * Each message is one tick of the SMS button countdown. The counter is static, so every activity
 * instance shares it.
 */
final class PasswordInputCountdownHandler extends Handler {
	private PasswordInputActivity activity;

	PasswordInputCountdownHandler(final PasswordInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// The decrement comes first. Starting at 59, the label shows 58 down to 1; at 0 the
		// counter resets to 59 and the button becomes clickable.
		PasswordInputActivity.countdownSeconds--;
		String txt = this.activity.getString(ResourceIds.getStringId(StringRes.code376));
		if (PasswordInputActivity.countdownSeconds > 0) {
			txt = txt + "(" + PasswordInputActivity.countdownSeconds + ")";
			this.activity.smsButton.setClickable(false);
		} else {
			this.activity.smsButton.setClickable(true);
			this.activity.countdownTimer.cancel();
			PasswordInputActivity.countdownSeconds = 59;
		}
		this.activity.smsButton.setText(txt);
	}
}
