/*
 * Dismiss listener that finishes the BankPayActivity of the UnbindBankTask it holds once the
 * dialog closes.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class UnbindFinishListener implements DialogInterface.OnDismissListener
{
	private UnbindBankTask task;

	UnbindFinishListener(UnbindBankTask task)
	{
		this.task = task;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		this.task.activity.finish();
	}
}
