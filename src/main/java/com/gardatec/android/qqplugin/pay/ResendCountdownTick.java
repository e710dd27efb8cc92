/*
 * One countdown step: decrements the shared static PayActivity.resendCountdown and rewrites the
 * resend button. The button stays disabled and shows the remaining count while the counter is
 * above zero; at zero it is enabled again with the plain text.
 */
package com.gardatec.android.qqplugin.pay;

import com.tencent.mobileqq.R;

/**
 * Class: ResendCountdownTick
 * PACKAGE: com.gardatec.android.qqplugin.pay
 * DESCRIPTION:
 *     重发倒计时运行的任务
 */
final class ResendCountdownTick implements Runnable
{
	private ResendCountdownTask task;
	
	ResendCountdownTick(ResendCountdownTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		// The counter is decremented before the check, so starting from 59 the first tick shows
		// (58).
		PayActivity.resendCountdown--;
		String text = task.activity.getString(R.string.qb_tenpay_resend_text);// 原来的文案
		if (PayActivity.resendCountdown > 0)// 还没到0秒
		{
			text = text + "(" + PayActivity.resendCountdown + ")";// 添加计数器
			
			task.button.setClickable(false);
			task.button.setEnabled(false);
		}
		else
		{
			task.button.setClickable(true);
			task.button.setEnabled(true);
			// At zero the timer is cancelled and the counter is reset to 59 for the next send.
			task.activity.resendTimer.cancel();
			PayActivity.resendCountdown = 59;
		}

		// 更新计数文案
		task.button.setText(text);
	}
}
