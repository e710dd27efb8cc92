/*
 * Opens ForgetPasswdActivity from the password page for a result with request code 2008. It passes
 * forget_pass as true, the page tag as pass_flag, and WithdrawActivity's withdraw extra as true.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.Intent;

final class WithdrawForgetPassListener
	implements android.content.DialogInterface.OnClickListener
{

	WithdrawForgetPassListener(PasswordResultRunnable parent)
	{
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(parent.page, ForgetPasswdActivity.class);
		intent.putExtra("forget_pass", true);
		intent.putExtra("pass_flag", parent.page.pageTag);
		intent.putExtra(WithdrawActivity.EXTRA_WITHDRAW, true);
		parent.page.startActivityForResult(intent, 2008);
	}

	private PasswordResultRunnable parent;
}
