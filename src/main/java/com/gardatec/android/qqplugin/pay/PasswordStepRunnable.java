/*
 * Checks the two-page password setup on the owner after a confirm. On the first page, six or more
 * characters move to the second page, retarget the custom keyboard and change the title. On the
 * second page, the length toggles the confirm button.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.tencent.mobileqq.R;

/**
*内部类
*		支付需要输入密码，进行动作的处理类
*
 */
final class PasswordStepRunnable implements Runnable
{
	private DelayedShowCallback owner;
	
	PasswordStepRunnable(DelayedShowCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		if(this.owner.owner.firstPage.getVisibility() == View.VISIBLE)
		{
			// trim means leading and trailing spaces do not count toward the six-character
			// minimum.
			String passwd = this.owner.owner.firstPasswordInput.getInputText().toString().trim();
			if (passwd.length() > 5)
			{
				this.owner.owner.reportEvent("pagesecond");
				//first page disappear
				this.owner.owner.firstPage.setVisibility(View.GONE);
				//need show second page
				this.owner.owner.secondPage.setVisibility(View.VISIBLE);
				this.owner.owner.reportEvent("show");
				this.owner.owner.secondPasswordInput.requestFocus();
				this.owner.owner.keyboardView.setXMode(3);
				this.owner.owner.keyboardView.setInputEditText(this.owner.owner.secondPasswordInput);
				this.owner.owner.titleText.setText(R.string.qb_tenpay_navi_setting_passwd2);
			}
		}else if(this.owner.owner.secondPage.getVisibility() == View.VISIBLE)
		{
			String passwd2 = this.owner.owner.secondPasswordInput.getInputText().toString().trim();
			if (passwd2.length() > 5)
			{
				// "enable" is reported only on a change from disabled to enabled, so repeated
				// confirms do not repeat the event; "disable" works the same way.
				if (!this.owner.owner.confirmButton.isEnabled())
				{
					this.owner.owner.reportEvent("enable");
				}
				this.owner.owner.confirmButton.setClickable(true);
				this.owner.owner.confirmButton.setEnabled(true);
			}else
			{
				if(this.owner.owner.confirmButton.isEnabled())
				{
					this.owner.owner.reportEvent("disable");
				}
				this.owner.owner.confirmButton.setClickable(false);
				this.owner.owner.confirmButton.setEnabled(false);
			}
		}
	}
}
