/*
 * Reacts to focus changes on the custom password input. While that input holds focus, it posts
 * FocusShowRunnable to show the custom keyboard and bind it to the input.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.view.View.OnFocusChangeListener;

/**
*内部类
*		聚焦密码控件时发生的事件监听器
*
 */
final class CustomPasswordFocusListener implements OnFocusChangeListener
{
	final BasePayActivity owner;
	
	CustomPasswordFocusListener(BasePayActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus)
	{
		if(owner.customPasswordInput.isFocused())
		{
			owner.handler.post(new FocusShowRunnable(this));
		}
	}
}
