/*
 * Handles the Enter key in the SMS code field. Six or more characters trigger the SMS confirm
 * button; fewer do nothing. Every Enter event is consumed, while a null event returns false.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

/**
*
*		短信验证码输入框按下回车键时的处理类
*
 */
final class SmsEditorActionListener implements OnEditorActionListener
{
	private BasePayActivity owner;
	
	SmsEditorActionListener(BasePayActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		boolean flag = false;
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
		{
			String sms = owner.smsEdit.getText().toString();
			if (sms.length() > 5)
			{
				owner.smsConfirmButton.performClick();
			}
			flag = true;
		}
		return flag;
	}
}
