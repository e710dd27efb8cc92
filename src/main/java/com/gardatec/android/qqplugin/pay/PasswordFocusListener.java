/*
 * On any focus change, if the password field holds focus, posts a PasswordFocusRunnable to the
 * page handler to show the keyboard panel.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class PasswordFocusListener
	implements android.view.View.OnFocusChangeListener
{

	PasswordFocusListener(PasswordPage page)
	{
		this.page = page;
	}

	public final void onFocusChange(View view, boolean flag)
	{
		if(page.passwordEdit.isFocused())
			page.handler.post(new PasswordFocusRunnable(this));
	}

	final PasswordPage page;
}
