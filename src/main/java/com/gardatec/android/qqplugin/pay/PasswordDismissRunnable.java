/*
 * Closes the password page's dialog, makes its content view visible again and clears the input, in
 * that order.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class PasswordDismissRunnable
	implements Runnable
{

	PasswordDismissRunnable(PasswordPage parent)
	{
		this.parent = parent;
	}

	public final void run()
	{
		parent.dialog.dismiss();
		parent.contentView.setVisibility(View.VISIBLE);
		parent.resetInput();
	}

	private PasswordPage parent;
}
