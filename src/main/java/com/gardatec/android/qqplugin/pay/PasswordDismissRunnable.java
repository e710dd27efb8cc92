package com.gardatec.android.qqplugin.pay;

final class PasswordDismissRunnable
	implements Runnable
{

	PasswordDismissRunnable(PasswordPage passwordpage)
	{
		parent = passwordpage;
	}

	/**
	 * Dismisses the dialog and restores contentView before resetInput clears the entry.
	 */
	public final void run()
	{
		parent.dialog.dismiss();
		parent.contentView.setVisibility(0);
		parent.resetInput();
	}

	private PasswordPage parent;
}
