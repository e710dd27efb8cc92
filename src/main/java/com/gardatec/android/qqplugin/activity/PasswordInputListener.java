package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.control.OnPasswdInputListener;

//实现了OnPasswdInputListener的方法，当密码输入满6位数后执行校验流程
 final class PasswordInputListener implements OnPasswdInputListener
{
	private CheckPswActivity activity;
	PasswordInputListener(CheckPswActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public  final  void onPasswdInput()
	{
		// Checking starts only once the input holds at least six characters, since length()>5
		// means six or more.
		if(activity.pwdInput.getInputText().length()>5)
		{
			activity.reportEvent("check.psw.go");
			activity.checkPassword();
		}
	}
}
