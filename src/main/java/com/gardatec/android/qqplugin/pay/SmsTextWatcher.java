/*
 * Keeps the pay button and the SMS confirm button in step with the text typed. While the password
 * layout is visible outside pay mode 2, it checks the password. Otherwise, if the SMS layout is
 * visible, it checks the SMS code. Six characters is the minimum in both cases.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
*
*		密码和短信验证码输入框变化监听器
*
 */
final class SmsTextWatcher implements TextWatcher 
{
	private BasePayActivity owner;
	
	SmsTextWatcher(BasePayActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void afterTextChanged(Editable s) 
	{
		// In pay mode 2, a visible password layout is not checked, and control falls to the SMS
		// branch.
		if (owner.passwordLayout.getVisibility() == View.VISIBLE && owner.payMode != 2)
		{
			String password = owner.getPasswordText();
			if (password.length() > 5) 
			{
				if (!owner.payButton.isEnabled()) 
				{
					owner.payButton.setEnabled(true);
					owner.payButton.setClickable(true);
				}
			} else 
			{
				if (owner.payButton.isEnabled()) 
				{
					owner.payButton.setClickable(false);
					owner.payButton.setEnabled(false);
				}
			}
		} else 
		{
			if (owner.smsLayout.getVisibility() == View.VISIBLE) 
			{
				String sms = owner.smsEdit.getText().toString();
				if (sms.length() < 6) 
				{
					// Buttons flip only when their state must change, so each enable or disable
					// report is sent once per change, not once per keystroke.
					if (owner.smsConfirmButton.isEnabled()) 
					{
						owner.smsConfirmButton.setClickable(false);
						owner.smsConfirmButton.setEnabled(false);
						// Pay mode 0 reports under the smallpay name; every other mode reports
						// under bigpay.
						if (owner.payMode == 0) 
						{
							TenpayReporter.buildReport(owner.reportContext, owner.getPageName(), "smallpay.sms.disable", owner.orderId, owner.merchantId, owner.passFlag, owner.reportSource, owner.reportScene, owner.reportExtra);
						} else 
						{
							TenpayReporter.buildReport(owner.reportContext, owner.getPageName(), "bigpay.sms.disable", owner.orderId, owner.merchantId, owner.passFlag, owner.reportSource, owner.reportScene, owner.reportExtra);
						}
					}
				} else 
				{
					if (!owner.smsConfirmButton.isEnabled()) 
					{
						owner.smsConfirmButton.setClickable(true);
						owner.smsConfirmButton.setEnabled(true);
						if (owner.payMode == 0) 
						{
							TenpayReporter.buildReport(owner.reportContext, owner.getPageName(), "smallpay.sms.enable", owner.orderId, owner.merchantId, owner.passFlag, owner.reportSource, owner.reportScene, owner.reportExtra);
						} else 
						{
							TenpayReporter.buildReport(owner.reportContext, owner.getPageName(), "bigpay.sms.enable", owner.orderId, owner.merchantId, owner.passFlag, owner.reportSource, owner.reportScene, owner.reportExtra);
						}
					}
				}
			}
		}
	}

	/**
	 * Only the final text is needed, so this callback and onTextChanged are left empty.
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		
	}
}
