/*
 * Handles the Enter key in the password field. A password of six or more characters triggers the
 * pay button; a shorter one does nothing.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

/**
*
*		支付密码输入框按下回车键时的处理类
*
 */
final class PasswordEditorActionListener implements OnEditorActionListener
{
	private BasePayActivity owner;
	
	PasswordEditorActionListener(BasePayActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		boolean flag = false;
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
		{
			String password = owner.getPasswordText();
			if (password.length() > 5)
			{
				owner.payButton.performClick();
			}
			// Every Enter event is consumed, even with a short password. A null event returns
			// false, so default handling still runs.
			flag = true;
		}
		return flag;
	}
}
