/*
 * Posted by InputFocusListener, this makes the custom keyboard visible and attaches it to the
 * password field, reaching the activity through the listener's field.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class ShowPasswdKeyboardRunnable implements Runnable
{

	ShowPasswdKeyboardRunnable(InputFocusListener listener)
	{

		focusListener = listener;

	}

	@Override
	public final void run()
	{

		// 显示键盘并绑定密码输入框
		focusListener.activity.keyboardWindow.setVisibility(View.VISIBLE);
		focusListener.activity.keyboardWindow.setInputEditText(focusListener.activity.passwdEdit);

	}

	private InputFocusListener focusListener;

}
