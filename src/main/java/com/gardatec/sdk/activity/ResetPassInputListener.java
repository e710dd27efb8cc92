package com.gardatec.sdk.activity;

import android.view.View;

import com.gardatec.sdk.view.OnPasswdInputListener;

final class ResetPassInputListener implements OnPasswdInputListener
{

	final ResetPassActivity activity;

	ResetPassInputListener(ResetPassActivity activity)
	{
		this.activity = activity;
	}

	public void onPasswdInput()
	{
		// The new-password page is checked first. The confirm page is handled only when the
		// new-password page is not visible.
		if (activity.newPasswdLayout.getVisibility() == View.VISIBLE)
		{
			// 输入完毕，跳转至确认密码页
			if (activity.newPasswdInput.getInputText().trim().length() > 5) {
				// Six or more trimmed characters move to the confirm page. The event name depends
				// on detailReport.
				if (activity.detailReport) {
					activity.report("autojump");
				}
				else {
					activity.report("pagesecond");
				}
				// The page switch runs 500 ms later on uiHandler, not immediately.
				activity.uiHandler.postDelayed(new ShowSecondPageRunnable(this), 500);
			}
		}
		else if (activity.confirmPasswdLayout.getVisibility() == View.VISIBLE)
		{
			// 根据输入长度设置确认按钮状态
			if (activity.confirmPasswdInput.getInputText().trim().length() > 5)
			{
				// Same six-character rule as the new password. enable/disable is reported only on
				// a state change.
				if (!activity.confirmButton.isEnabled() && !activity.detailReport)
				{
					activity.report("enable");
				}
				activity.confirmButton.setClickable(true);
				activity.confirmButton.setEnabled(true);
			}
			else
			{
				if (activity.confirmButton.isEnabled() && !activity.detailReport)
				{
					activity.report("disable");
				}
				activity.confirmButton.setClickable(false);
				activity.confirmButton.setEnabled(false);
			}
		}

	}
}
