/*
 * Drives the SMS button countdown on the bind-card screen: each message it handles decrements the
 * static counter on BindCardActivity and relabels the button, keeping it disabled while seconds
 * remain.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Handler;
import android.os.Message;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

final class BindCardCountdownHandler extends Handler
{
	private BindCardActivity activity;

	BindCardCountdownHandler(BindCardActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		BindCardActivity.countdownSeconds--;
		String s = activity.getString(ResourceIds
				.getStringId(StringRes.code376));
		// Example: with the counter at 2 it drops to 1, so the label gets "(1)" appended and the
		// button stays disabled. On the next message it reaches 0, so the plain label is shown,
		// the button is re-enabled, the timer is cancelled and the counter is reset to 59.
		if (BindCardActivity.countdownSeconds > 0)
		{
			s += "(" + BindCardActivity.countdownSeconds + ")";
			activity.smsButton.setClickable(false);
			activity.smsButton.setEnabled(false);
		}
		else
		{
			activity.smsButton.setClickable(true);
			activity.smsButton.setEnabled(true);
			activity.countdownTimer.cancel();
			BindCardActivity.countdownSeconds = 59;
		}
		activity.smsButton.setText(s);
	}
}
