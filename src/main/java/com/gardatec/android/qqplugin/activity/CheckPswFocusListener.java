package com.gardatec.android.qqplugin.activity;

import android.view.View;

//实现了View.OnFocusChangeListener的方法，监听密码输入框焦点变化，获得焦点时向输入区域投递任务
 final class CheckPswFocusListener implements View.OnFocusChangeListener
{
	CheckPswActivity activity;

	CheckPswFocusListener(CheckPswActivity activity)
	{
		this.activity=activity;
	}
	public final void onFocusChange(View view, boolean hasFocus)
	{
		// This tests the password field directly and ignores the passed view and flag. The scroll
		// task is posted so it runs after this focus event.
		if(activity.pwdInput.isFocused())
		{
			activity.inputRoot.post(new FocusScrollTask(this));
		}
	}
}
