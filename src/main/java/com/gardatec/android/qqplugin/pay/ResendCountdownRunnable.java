/*
 * One countdown tick posted by ResendTimerTask. It decrements the static counter shared by all
 * BasePayActivity instances and updates the resend button from it.
 */
package com.gardatec.android.qqplugin.pay;

import com.tencent.mobileqq.R;

/**
*
*		重新发送按钮的倒计时显示，倒计时结束后恢复按钮
*
 */
final class ResendCountdownRunnable implements Runnable 
{
	private ResendTimerTask owner;

	ResendCountdownRunnable(ResendTimerTask owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		BasePayActivity.resendCountdown--;
		String s = this.owner.owner.getString(R.string.qb_tenpay_resend_text);
		// Example: a counter of 2 ticks to 1, shows the resend text plus "(1)" and keeps the
		// button disabled. The next tick reaches 0, shows the plain text, re-enables the button,
		// cancels the timer and resets the counter to 59.
		if (BasePayActivity.resendCountdown > 0)
		{
			s = s + "(" + BasePayActivity.resendCountdown + ")";
			this.owner.owner.resendButton.setClickable(false);
			this.owner.owner.resendButton.setEnabled(false);
		} else
		{
			this.owner.owner.resendButton.setClickable(true);
			this.owner.owner.resendButton.setEnabled(true);
			this.owner.owner.resendTimer.cancel();
			BasePayActivity.resendCountdown = 59;
		}
		this.owner.owner.resendButton.setText(s);
	}
}
