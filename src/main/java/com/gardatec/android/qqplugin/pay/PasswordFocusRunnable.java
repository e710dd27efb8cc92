/*
 * Shows the page's keyboard panel and binds it to the password field; it runs later through the
 * page handler, after the focus change.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class PasswordFocusRunnable
	implements Runnable
{

	PasswordFocusRunnable(PasswordFocusListener parent)
	{
		this.parent = parent;
	}

	public final void run()
	{
		parent.page.keyboardPanel.setVisibility(View.VISIBLE);
		parent.page.keyboardPanel.setInputEditText(parent.page.passwordEdit);
	}

	private PasswordFocusListener parent;
}
