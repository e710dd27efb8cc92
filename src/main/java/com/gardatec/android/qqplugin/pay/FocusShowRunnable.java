/*
 * Posted by CustomPasswordFocusListener. It makes the custom keyboard visible and points it at the
 * custom password input, so the keyboard's keys type into that field.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

/**
*内部类
*		聚焦密码控件时，显示自定义键盘并绑定到密码控件
*
 */
final class FocusShowRunnable implements Runnable
{
	private CustomPasswordFocusListener owner;
	
	FocusShowRunnable(CustomPasswordFocusListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.owner.keyboardView.setVisibility(View.VISIBLE);
		owner.owner.keyboardView.setInputEditText(owner.owner.customPasswordInput);
	}
}
