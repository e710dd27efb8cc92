/*
 * Dialog handler for retrying after a wrong password: it dismisses the dialog and records a
 * psw.err.retry event through the activity's reporting method.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

/** 密码错重试监听器 */
final class PswRetryListener implements DialogInterface.OnClickListener
{

	PswRetryListener(final NoPassVerifyActivity activity)
	{

		this.activity = activity;

	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{

		dialog.dismiss();

		// 密码错了，点击在试一次
		activity.reportPassVerify("psw.err.retry");

	}

	private NoPassVerifyActivity activity;

}
